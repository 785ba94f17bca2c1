/*
 * After a password is accepted, stops progress, stores the entered password with the state set to
 * true, and shows a confirmation.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun I5BleCellSettingsPresenterImpl.onPasswordEntered(event: BleCommandEvent) {
    setProgressState(false)
    // The cast throws ClassCastException for any command other than BleCmdEnterPassword.
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)
    // Unlike the password-creation handlers, this one restarts the automatic updates.
    startAutoUpdateData()
}
