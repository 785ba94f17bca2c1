/*
 * After a successful password creation, stops progress, stores the command's password with the
 * state set to true, and shows a success snackbar.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun I5BleCellSettingsPresenterImpl.onPasswordCreated(event: BleCommandEvent) {
    setProgressState(false)
    // The cast throws ClassCastException if the event's command is not a BleCmdCreatePassword.
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_install_successfully, null)
}
