/*
 * Pushes the enter-password dialog state into the view model's _state, so collectors of that state
 * receive this dialog request.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun emitEddystoneUidModeEnterPasswordNeeded(viewModel: TgMainPageViewModel) {
    viewModel._state.emit(UiScreenState.StateDialogPasswordNeededEnter)
}
