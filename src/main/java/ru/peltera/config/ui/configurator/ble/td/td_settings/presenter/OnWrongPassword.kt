/*
 * On a wrong password, clears the stored password while keeping state true, warns and resumes
 * automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.R

internal suspend fun TdBleSettingsPresenterImpl.onWrongPassword() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.enter_wrong_password, null)
    startAutoUpdateOptionalData()
}
