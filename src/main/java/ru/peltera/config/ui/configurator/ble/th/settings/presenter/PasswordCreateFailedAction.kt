/*
 * Undoes password state after a failed creation by clearing the password everywhere, requiring
 * creation again, and blanking the view's field before showing the failure snackbar.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

internal fun ThSettingsPresenterImpl.PasswordCreateFailedAction() {
    setProgressState(false)
    screenContent.setCurrentPassword(null)
    // Passes false here, while WrongPasswordAction passes true.
    passwordManager.changePasswordState(false)
    passwordManager.changePassword("")
    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
    view?.updatePasswordValue(null)
    view?.showSnackBar(R.string.password_install_failure, null)
}
