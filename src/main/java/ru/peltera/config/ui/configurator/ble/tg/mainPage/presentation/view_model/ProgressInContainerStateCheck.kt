/*
 * Check that takes the current UI state and returns Unit. It tests for Connected but neither emits
 * nor changes anything.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

object ProgressInContainerStateCheck : (UiState) -> Unit {
    override fun invoke(currentState: UiState) {
        val isUiStateConnected = (currentState is UiState.Connected)
    }
}
