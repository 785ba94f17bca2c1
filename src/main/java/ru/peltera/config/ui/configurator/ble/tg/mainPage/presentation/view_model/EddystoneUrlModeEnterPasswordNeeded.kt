/*
 * Emits the enter-password dialog state into the view model's _state, the same value the Eddystone
 * UID variant sends.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun emitEddystoneUrlModeEnterPasswordNeeded(viewModel: TgMainPageViewModel) {
    viewModel._state.emit(UiScreenState.StateDialogPasswordNeededEnter)
}
