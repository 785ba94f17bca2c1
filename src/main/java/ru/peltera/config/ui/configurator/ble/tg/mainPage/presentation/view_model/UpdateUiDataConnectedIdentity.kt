/*
 * Singleton that maps every UiState to itself.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

object UpdateUiDataConnectedIdentity : (UiState) -> UiState {
    override fun invoke(currentState: UiState): UiState {
        // Non-Connected states return here, and Connected ones come back unchanged on the next
        // line.
        if (currentState !is UiState.Connected) return currentState
        return currentState
    }
}
