/*
 * After a failed password install, clears progress, resets the password manager's password and
 * state, shows a failure message, and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import ru.peltera.config.R

/**
 * Событие об ошибке установки пароля
 */
internal fun DuBleDeviceMenuPresenterImpl.onPasswordInstallFailure() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)
    if (view != null) {
        view!!.showSnackBar(R.string.password_install_failure, null)
    }
    startAutoUpdate()
}
