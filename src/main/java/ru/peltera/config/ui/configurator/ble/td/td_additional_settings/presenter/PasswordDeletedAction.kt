/*
 * After a password is deleted, ends progress, sets the password state false, stores an empty
 * password and shows a success message.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R

internal class PasswordDeletedAction(
    private val presenter: TdBleAdditionalPresenterImpl
) {
    fun run() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePasswordState(false)
        presenter.passwordManager.changePassword("")
        presenter.view?.showSnackBar(R.string.password_delete_successfully, null)
    }
}
