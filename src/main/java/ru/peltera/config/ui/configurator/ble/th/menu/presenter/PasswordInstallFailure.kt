/*
 * Clears progress, empties the stored password, marks its state false, shows a failure message and
 * restarts auto-updates.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import ru.peltera.config.R

internal fun ThBleDeviceMenuPresenterImpl.passwordInstallFailure() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)
    view?.showSnackBar(R.string.password_install_failure, null)
    startAutoUpdate()
}
