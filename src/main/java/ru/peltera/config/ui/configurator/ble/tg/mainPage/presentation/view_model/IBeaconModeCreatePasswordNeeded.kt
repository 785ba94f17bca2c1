/*
 * Sends the create-password dialog state through the view model's _state and returns once the
 * suspending emit completes.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun emitIBeaconModeCreatePasswordNeeded(viewModel: TgMainPageViewModel) {
    viewModel._state.emit(UiScreenState.StateDialogPasswordNeededCreate)
}
