/*
 * Handles a successful create-password reply: hides progress, stores the command's password, turns
 * the password state on, shows a success snackbar and hands off the password and action id.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

fun TdBleDeviceDataPresenterImpl.completeResponseCreatePassword(event: BleCommandEvent) {
    setProgressState(false)
    // These unchecked casts throw if the event carries any other command type, so only
    // create-password events may be routed here.
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_install_successfully, null)
    handleActionAfterPasswordEnter((event.command as BleCmdCreatePassword).password, (event.command as BleCmdCreatePassword).actionId)
}
