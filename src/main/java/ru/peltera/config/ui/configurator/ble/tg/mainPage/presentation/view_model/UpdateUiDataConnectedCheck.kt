/*
 * UiState consumer that tests its argument against UiState.Connected and returns Unit.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

class UpdateUiDataConnectedCheck : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        // Suppress keeps the compiler quiet about the standalone is-check below.
        @Suppress("UNUSED_EXPRESSION")
        state is UiState.Connected
    }
}
