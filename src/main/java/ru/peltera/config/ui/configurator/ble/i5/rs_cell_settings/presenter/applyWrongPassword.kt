/*
 * Handles a rejected password by hiding progress, clearing the stored password to an empty string
 * and showing an error message.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.R

fun I5RsSettingsPresenterImpl.applyWrongPassword() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.enter_wrong_password, null)
}
