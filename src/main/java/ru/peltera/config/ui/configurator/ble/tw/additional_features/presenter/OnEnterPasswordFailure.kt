/*
 * Handles a rejected password by clearing the stored and shown value and asking for the password
 * to be entered again.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

/**
 * Process failure enter password
 */
internal fun TwBleAdditionalFeaturesPresenterImpl.onEnterPasswordFailure() {
    setProgressState(false)
    // True means a password still exists, and only its value is cleared.
    passwordManager.changePasswordState(true)
    passwordManager.changePassword("")
    setPasswordValue(null)
    setPasswordState(PasswordManager.PasswordState.NEEDED_ENTER)
    view?.showSnackBar(R.string.enter_wrong_password, null)
}
