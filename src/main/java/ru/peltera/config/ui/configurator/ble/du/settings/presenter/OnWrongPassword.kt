/*
 * Clears progress and sets the stored password to an empty string, then shows a wrong-password
 * snackbar. Unlike onPasswordInstallFailure, it sets the state to true.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.R

internal suspend fun onWrongPassword(impl: DuBleSettingsPresenterImpl) {
    impl.setProgressState(false)

    impl.passwordManager.changePassword("")
    impl.passwordManager.changePasswordState(true)

    impl.view?.showSnackBar(R.string.enter_wrong_password, null)
}
