/*
 * Singleton function that hands back the UiState it receives.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

object UpdateIfStateIsIdentity : (UiState) -> UiState  {
    /**
     * Both branches yield currentState, so the result equals the input for every state.
     */
    override fun invoke(currentState: UiState): UiState =
        if (currentState !is UiState) currentState
        else currentState
}
