/*
 * Emits the password-needed-create dialog state, which takes no arguments, into the view model's
 * screen-state flow.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun TgMainPageViewModel.showPasswordNeededCreateDialog() {
        _state.emit(UiScreenState.StateDialogPasswordNeededCreate)
}
