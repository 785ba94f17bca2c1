/*
 * On a wrong password, this stops progress, clears the stored password but sets the password state
 * to true, then shows a snackbar.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import ru.peltera.config.R

fun BsBleSettingsRs485PresenterImpl.onPasswordEnteredWrong() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.enter_wrong_password, null)
}
