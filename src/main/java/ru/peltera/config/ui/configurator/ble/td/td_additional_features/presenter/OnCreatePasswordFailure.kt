/*
 * Handles a failed create-password command by hiding progress, clearing the stored and shown
 * password, and returning the screen to the create-password state with a failure message.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

/**
 * Handle ble command create password failure
 */
internal fun TdBleAdditionalFeaturesPresenterImpl.onCreatePasswordFailure() {
    setProgressState(false)
    passwordManager.changePasswordState(false)
    // The manager keeps an empty string, while the presenter's own value below is set to null.
    passwordManager.changePassword("")
    setPasswordValue(null)
    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
    view?.showSnackBar(R.string.password_install_failure, null)
}
