/*
 * After a successful password deletion, clears the stored and shown password and returns the
 * screen to the state that asks for a new one.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

/**
 * Process success delete password
 */
internal fun TwBleAdditionalFeaturesPresenterImpl.onDeletePasswordSuccess() {
    setProgressState(false)
    passwordManager.changePasswordState(false)
    passwordManager.changePassword("")
    setPasswordValue(null)
    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
    view?.showSnackBar(R.string.password_delete_successfully, null)
}
