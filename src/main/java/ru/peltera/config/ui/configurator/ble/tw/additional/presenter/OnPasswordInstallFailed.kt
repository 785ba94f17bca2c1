/*
 * On a failed install, clears progress, marks the password as not set, stores an empty password
 * and reports failure.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.R

internal fun TwBleAdditionalPresenterImpl.onPasswordInstallFailed() {
    setProgressState(false)
    passwordManager.changePasswordState(false)
    passwordManager.changePassword("")
    view?.showSnackBar(R.string.password_install_failure, null)
}
