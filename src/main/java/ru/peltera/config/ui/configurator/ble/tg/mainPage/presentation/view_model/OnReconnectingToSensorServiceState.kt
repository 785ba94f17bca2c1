/*
 * Reducer that ignores whatever UI state it receives and always returns a Connected state whose
 * three fields are all null.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

object OnReconnectingToSensorServiceState : (UiState) -> UiState {
    override fun invoke(currentState: UiState): UiState {
        return UiState.Connected(null, null, null)
    }
}
