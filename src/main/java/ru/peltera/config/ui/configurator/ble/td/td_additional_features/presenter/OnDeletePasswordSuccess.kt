/*
 * Handles a successful delete-password command: hides progress, clears the stored and shown
 * password, and puts the screen in the create-password state with a success message.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

/**
 * Handle ble command delete password success
 */
internal fun TdBleAdditionalFeaturesPresenterImpl.onDeletePasswordSuccess() {
    setProgressState(false)
    // These reset steps match onCreatePasswordFailure; only the message differs.
    passwordManager.changePasswordState(false)
    passwordManager.changePassword("")
    setPasswordValue(null)
    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
    view?.showSnackBar(R.string.password_delete_successfully, null)
}
