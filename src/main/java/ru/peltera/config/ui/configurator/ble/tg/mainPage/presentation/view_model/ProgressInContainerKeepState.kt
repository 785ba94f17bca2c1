/*
 * Reducer that returns the incoming UI state as it is, whatever its subtype. Applying it leaves
 * the state unchanged.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

object ProgressInContainerKeepState : (UiState) -> UiState {
    override fun invoke(currentState: UiState): UiState {
        val isUiStateConnected = (currentState is UiState.Connected)
        return currentState
    }
}
