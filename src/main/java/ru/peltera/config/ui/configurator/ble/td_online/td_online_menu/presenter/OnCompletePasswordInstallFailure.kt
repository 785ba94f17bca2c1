/*
 * On a failed password install, hides progress, clears the stored password and its flag, warns the
 * user and resumes polling.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.R

internal suspend fun TdOnlineBleDeviceMenuPresenterImpl.onCompletePasswordInstallFailure() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)

    view?.showSnackBar(R.string.password_install_failure, null)
    startAutoUpdate()
}
