/*
 * Handles a successful enter-password reply: stores the command's password in the password
 * manager, marks it as entered, moves to ALREADY_ENTER and shows a success dialog.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

suspend fun BsBleReaderSettingsViewModel.enterPasswordSuccess(event: BleCommandEvent) {
    // The event's command must be a BleCmdEnterPassword, or this cast throws before any state
    // changes.
    this@enterPasswordSuccess.getPasswordManager().changePassword((event.command as BleCmdEnterPassword).password)
    this@enterPasswordSuccess.getPasswordManager().changePasswordState(true)
    this@enterPasswordSuccess.setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
    _state.emit(UiStateBsBle.DialogAfterCommand(R.string.successfully))
}
