/*
 * Screen states: Loading, Error, or Connected, whose progress flag and data sections may each
 * still be null.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state

sealed class UiState(){
    object Loading : UiState()
    data class Connected(
        val isConnectingProgress: Boolean?,
        val commonDataState: CommonDataState?,
        val sensorData: SensorData?
    ) : UiState()
    object Error : UiState()
}
