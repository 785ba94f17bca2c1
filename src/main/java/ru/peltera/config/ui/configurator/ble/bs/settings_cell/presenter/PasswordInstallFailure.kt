/*
 * After a failed password install, this clears progress, resets the stored password to empty with
 * its state off, shows a failure snackbar and restarts auto update.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.R

internal class PasswordInstallFailure(private val presenter: BsBleCellSettingsPresenterImpl) {

    fun invoke() {
        presenter.setProgressState(false)

        presenter.passwordManager.apply {
            changePassword("")
            changePasswordState(false)
        }

        presenter.view?.showSnackBar(R.string.password_install_failure, null)

        presenter.startAutoUpdateData()
    }
}
