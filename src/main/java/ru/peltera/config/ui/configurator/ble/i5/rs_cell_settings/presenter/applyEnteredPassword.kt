/*
 * Handles an accepted password: hides progress, stores the entered password as the current one,
 * shows a confirmation, then resumes any action that was waiting for it.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

fun I5RsSettingsPresenterImpl.applyEnteredPassword(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)
    (event.command as BleCmdEnterPassword).actionId?.let {
        handleActionAfterPasswordResponse(it, (event.command as BleCmdEnterPassword).password)
    }
}
