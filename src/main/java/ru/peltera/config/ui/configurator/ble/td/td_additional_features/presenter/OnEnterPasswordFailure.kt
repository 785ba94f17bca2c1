/*
 * Handles a rejected enter-password command: hides progress, clears the stored and shown password,
 * and asks for the password again with a wrong-password message.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

/**
 * Handle ble command enter password failure
 */
internal fun TdBleAdditionalFeaturesPresenterImpl.onEnterPasswordFailure() {
    setProgressState(false)
    // Unlike the create and delete resets, the state stays true here, paired with NEEDED_ENTER
    // rather than NEEDED_CREATE.
    passwordManager.changePasswordState(true)
    passwordManager.changePassword("")
    setPasswordValue(null)
    setPasswordState(PasswordManager.PasswordState.NEEDED_ENTER)
    view?.showSnackBar(R.string.enter_wrong_password, null)
}
