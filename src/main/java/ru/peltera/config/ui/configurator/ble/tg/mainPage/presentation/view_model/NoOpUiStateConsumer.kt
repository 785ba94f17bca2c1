/*
 * Stateless singleton UiState consumer that ignores whatever state it is given.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

object NoOpUiStateConsumer : (UiState) -> Unit {
    override fun invoke(it: UiState) { }
}
