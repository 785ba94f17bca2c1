/*
 * Pushes the enter-password dialog state into the view model's _state, identical in effect to the
 * other enter variants.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun emitIntervalAdvertingModeEnterPasswordNeeded(viewModel: TgMainPageViewModel) {
    viewModel._state.emit(UiScreenState.StateDialogPasswordNeededEnter)
}
