/*
 * Handles a failed password install: stops progress, stores an empty password marked as not set,
 * and shows a failure snackbar.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.R

internal fun I5RsSettingsPresenterImpl.passwordInstallFailure() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)
    view?.showSnackBar(R.string.password_install_failure, null)
}
