/*
 * Puts the screen into the password-needed-enter dialog state by emitting it on the view model's
 * state flow.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun TgMainPageViewModel.showPasswordNeededEnterDialog() {
        _state.emit(UiScreenState.StateDialogPasswordNeededEnter)
}
