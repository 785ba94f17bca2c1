/*
 * Resets the password state after a failed password creation, so the screen again asks for one to
 * be created.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

/**
 * Process failure create password
 */
internal fun TwBleAdditionalFeaturesPresenterImpl.onCreatePasswordFailure() {
    setProgressState(false)
    // False here means no password is set, which matches the NEEDED_CREATE state applied below.
    passwordManager.changePasswordState(false)
    passwordManager.changePassword("")
    setPasswordValue(null)
    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
    view?.showSnackBar(R.string.password_install_failure, null)
}
