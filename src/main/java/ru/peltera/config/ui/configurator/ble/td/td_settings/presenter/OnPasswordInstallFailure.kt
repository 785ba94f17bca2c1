/*
 * After a failed password install, stops progress, clears the stored password, sets password state
 * false, reports failure and resumes updates.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.R

internal suspend fun TdBleSettingsPresenterImpl.onPasswordInstallFailure() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)
    view?.showSnackBar(R.string.password_install_failure, null)
    startAutoUpdateOptionalData()
}
