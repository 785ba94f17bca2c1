/*
 * When an entered password is accepted, this stops progress, stores that password with state true
 * and shows a confirmation snackbar. It then resumes any pending action with the password.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

fun BsBleSettingsRs485PresenterImpl.onPasswordEnteredSuccess(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)

    (event.command as BleCmdEnterPassword).actionId?.let {
        // A follow-up runs only when the command carried a non-null actionId.
        handleActionAfterPasswordResponse(it, (event.command as BleCmdEnterPassword).password)
    }
}
