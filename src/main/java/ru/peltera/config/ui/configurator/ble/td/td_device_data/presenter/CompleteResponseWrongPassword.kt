/*
 * Handles a wrong-password reply: hides progress, clears the stored password but leaves the
 * password state on, shows an error snackbar and restarts auto update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import ru.peltera.config.R

fun TdBleDeviceDataPresenterImpl.completeResponseWrongPassword() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.enter_wrong_password, null)
    startAutoUpdate()
}
