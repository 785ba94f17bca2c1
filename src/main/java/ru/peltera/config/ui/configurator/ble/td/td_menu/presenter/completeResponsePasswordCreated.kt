/*
 * Completes a create-password command: it stops progress, stores the new password, marks the
 * password state as true, confirms with a snackbar, then continues with the action that was
 * waiting for the password.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun TdBleDeviceMenuPresenterImpl.completeResponsePasswordCreated(event: BleCommandEvent) {
    setProgressState(false)
    // The cast needs the event to carry a BleCmdCreatePassword; any other command type throws
    // ClassCastException.
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_install_successfully, null)
    // The password and actionId come from the same command, so the pending action runs with the
    // password just stored.
    handleActionAfterPasswordEnter((event.command as BleCmdCreatePassword).password, (event.command as BleCmdCreatePassword).actionId)
}
