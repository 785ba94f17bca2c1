/*
 * On a failed password install, clears progress, resets the password manager's password and sets
 * its state to false, then reports the failure and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import ru.peltera.config.R

internal class PasswordInstallFailureAction(private val presenter: TdBleDeviceDataPresenterImpl) {
    suspend fun invoke() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePassword("")
        presenter.passwordManager.changePasswordState(false)
        presenter.view?.showSnackBar(R.string.password_install_failure, null)
        presenter.startAutoUpdate()
    }
}
