/*
 * After a failed password creation, stops progress, stores an empty password with the state set to
 * false, and shows a failure snackbar.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import ru.peltera.config.R

internal fun I5BleCellSettingsPresenterImpl.onPasswordCreateFailed() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)
    view?.showSnackBar(R.string.password_install_failure, null)
}
