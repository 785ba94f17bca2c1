/*
 * On a rejected password, hides progress, stores an empty password while keeping state true, shows
 * an error and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.R

/**
 * Если дали ошибочный пароль при аутентификации
 */
internal fun TwBleSettingsPresenterImpl.onWrongPassword() {

    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.enter_wrong_password, null)
    startAutoUpdateOptionalData()
}
