/*
 * Handles a rejected password by clearing it in screen content and the manager, switching to
 * NEEDED_ENTER, and blanking the view's field before warning the user.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

internal fun ThSettingsPresenterImpl.WrongPasswordAction() {
    setProgressState(false)
    screenContent.setCurrentPassword(null)
    passwordManager.changePasswordState(true)
    passwordManager.changePassword("")
    setPasswordState(PasswordManager.PasswordState.NEEDED_ENTER)
    view?.updatePasswordValue(null)
    view?.showSnackBar(R.string.enter_wrong_password, null)
}
