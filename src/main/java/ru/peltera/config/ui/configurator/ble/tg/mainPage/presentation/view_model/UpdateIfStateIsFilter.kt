/*
 * Wraps afterUpdate and forwards each received UiState to it.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

class UpdateIfStateIsFilter(private val afterUpdate: (UiState) -> Unit) : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        // The parameter is typed UiState, so this check holds on every call.
        if (state is UiState) {
            afterUpdate(state)
        }
    }
}
