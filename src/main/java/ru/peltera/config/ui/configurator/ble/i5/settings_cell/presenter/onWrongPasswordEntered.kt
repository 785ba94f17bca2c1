/*
 * After a rejected password, stops progress, clears the stored password, shows a wrong-password
 * snackbar and resumes automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import ru.peltera.config.R

internal fun I5BleCellSettingsPresenterImpl.onWrongPasswordEntered() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.enter_wrong_password, null)
    startAutoUpdateData()
}
