/*
 * Pushes the create-password dialog state into the view model's _state, suspending the caller
 * until the emit call returns.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun emitEddystoneUidModeCreatePasswordNeeded(viewModel: TgMainPageViewModel) {
    viewModel._state.emit(UiScreenState.StateDialogPasswordNeededCreate)
}
