/*
 * Rolls back after a failed password creation, returning the screen to the state where a new
 * password must be created.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun TgMainPageViewModel.onPasswordCreateFailed() {
    // Clears the password in both the screen content and the manager, so neither keeps the
    // rejected value.
    screenContent.currentPassword = null
    passwordManager.changePasswordState(false)
    passwordManager.changePassword("")
    stateLoaderView(false, R.string.readings_settings)
    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
    _state.emit(UiScreenState.DialogAfterCommand(R.string.error))
    //После неудачного создания пароля, опять получим данные
    startAutoUpdateAllData()
}
