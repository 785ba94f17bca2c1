/*
 * Emits the same create-password dialog state as the Eddystone UID and iBeacon variants into the
 * view model's _state.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun emitEddystoneUrlModeCreatePasswordNeeded(viewModel: TgMainPageViewModel) {
    viewModel._state.emit(UiScreenState.StateDialogPasswordNeededCreate)
}
