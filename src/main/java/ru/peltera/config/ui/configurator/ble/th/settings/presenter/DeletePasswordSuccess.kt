/*
 * After a password delete succeeds, it clears the password in both the screen content and the
 * manager, marks a new password as needed, blanks the view's field and confirms.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

internal fun ThSettingsPresenterImpl.deletePasswordSuccess() {
    setProgressState(false)
    screenContent.currentPassword = null
    passwordManager.changePasswordState(false)
    passwordManager.changePassword("")
    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
    view?.updatePasswordValue(null)
    view?.showSnackBar(R.string.password_delete_successfully, null)
}
