/*
 * Handles a successful enter-password reply: hides progress, stores the entered password, turns
 * the password state on, shows a confirmation snackbar and hands off the password and action id.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

fun TdBleDeviceDataPresenterImpl.completeResponseEnterPassword(event: BleCommandEvent) {
    setProgressState(false)
    // These unchecked casts throw if the event carries any other command type, so only
    // enter-password events may be routed here.
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)
    handleActionAfterPasswordEnter((event.command as BleCmdEnterPassword).password, (event.command as BleCmdEnterPassword).actionId)
}
