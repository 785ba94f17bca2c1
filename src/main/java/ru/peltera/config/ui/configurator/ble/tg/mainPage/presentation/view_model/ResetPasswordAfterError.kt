/*
 * After an error, clears the password in the screen content and password manager, sets the state
 * to NEEDED_ENTER, then emits an error dialog.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

/**
 * Сброс пароля после ошибки
 */
internal suspend fun TgMainPageViewModel.resetPasswordAfterError() {
    screenContent.setCurrentPassword(null)
    passwordManager.changePasswordState(true)
    passwordManager.changePassword("")
    setPasswordState(PasswordManager.PasswordState.NEEDED_ENTER)

    _state.emit(UiScreenState.DialogAfterCommand(R.string.error))
}
