/*
 * Applies a successful password creation: the password from the command goes to both the screen
 * content and the password manager, the state becomes ALREADY_ENTER, and a success dialog appears
 * before automatic updates restart.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdQBleSensorViewModel.handleCreatePasswordSuccess(event: BleCommandEvent) {
    // The cast assumes the event carries a BleCmdCreatePassword; any other command type throws
    // ClassCastException here and again on the later cast.
    screenContent.currentPassword = (event.command as BleCmdCreatePassword).password
    passwordManager.changePasswordState(true)
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
    sendDialogMessage(R.string.password_install_successfully)
    startAutoUpdateAllData()
}
