/*
 * After a failed password install, hides progress, stores an empty password with state false,
 * warns, and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.R

/**
 * При неудачной установке пароля
 */
internal fun TwBleSettingsPresenterImpl.onPasswordInstallFailure() {

    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)
    view?.showSnackBar(R.string.password_install_failure, null)
    startAutoUpdateOptionalData()
}
