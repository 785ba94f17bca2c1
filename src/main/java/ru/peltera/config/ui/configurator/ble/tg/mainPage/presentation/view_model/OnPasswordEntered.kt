/*
 * Records the password from a successful enter-password command, marks it entered, and then shows
 * a success dialog.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun TgMainPageViewModel.onPasswordEntered(event: BleCommandEvent) {
    progressInContainer()
    // This is an unchecked cast: the event must carry a BleCmdEnterPassword, or a
    // ClassCastException is thrown.
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
    _state.emit(UiScreenState.DialogAfterCommand(R.string.successfully))
}
