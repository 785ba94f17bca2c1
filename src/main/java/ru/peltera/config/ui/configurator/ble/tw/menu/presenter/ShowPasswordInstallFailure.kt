/*
 * On a failed password install, clears progress, resets the stored password and its state,
 * notifies the user and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import kotlinx.coroutines.launch

import ru.peltera.config.R

fun TwBleDeviceMenuPresenterImpl.showPasswordInstallFailure() = launch {
    setProgressState(false)
    passwordManager.changePassword(password = "")
    passwordManager.changePasswordState(state = false)
    view?.showSnackBar(R.string.password_install_failure, null)
    startAutoUpdate()
}
