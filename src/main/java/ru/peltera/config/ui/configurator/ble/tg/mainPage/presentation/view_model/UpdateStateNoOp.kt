/*
 * Singleton UiState consumer whose invoke ignores its argument and returns Unit.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state.UiState

internal object UpdateStateNoOp : (UiState) -> Unit {
    override fun invoke(it: UiState) {}
}
