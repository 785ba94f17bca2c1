/*
 * Handles a successful password install: stops progress, saves the command's password as set,
 * notifies the user, then runs any pending follow-up action.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun I5RsSettingsPresenterImpl.passwordInstallSuccess(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_install_successfully, null)
    (event.command as BleCmdCreatePassword).actionId?.let {
        handleActionAfterPasswordResponse(it, (event.command as BleCmdCreatePassword).password)
    }
}
