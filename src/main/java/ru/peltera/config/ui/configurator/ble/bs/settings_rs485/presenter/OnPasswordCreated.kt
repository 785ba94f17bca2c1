/*
 * After a password is created, this stops progress, stores the command's password with state true
 * and shows a success snackbar. It then resumes any pending action with that password.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

fun BsBleSettingsRs485PresenterImpl.onPasswordCreated(event: BleCommandEvent) {
    setProgressState(false)
    // Each cast throws ClassCastException if the event carries a command other than
    // BleCmdCreatePassword.
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_install_successfully, null)

    (event.command as BleCmdCreatePassword).actionId?.let {
        handleActionAfterPasswordResponse(it, (event.command as BleCmdCreatePassword).password)
    }
}
