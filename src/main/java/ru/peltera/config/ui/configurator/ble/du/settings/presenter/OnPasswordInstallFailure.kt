/*
 * When a password install fails, this clears progress, sets the stored password to an empty
 * string, sets its state to false and shows a failure snackbar.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.R

internal suspend fun onPasswordInstallFailure(impl: DuBleSettingsPresenterImpl) {
    impl.setProgressState(false)

    impl.passwordManager.changePassword("")
    impl.passwordManager.changePasswordState(false)

    impl.view?.showSnackBar(R.string.password_install_failure, null)
}
