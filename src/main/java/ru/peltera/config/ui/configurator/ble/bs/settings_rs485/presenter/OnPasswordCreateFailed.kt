/*
 * When password creation fails, this stops progress, clears the stored password, sets the password
 * state to false and shows a failure snackbar.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.R

fun BsBleSettingsRs485PresenterImpl.onPasswordCreateFailed() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)
    view?.showSnackBar(R.string.password_install_failure, null)
}
