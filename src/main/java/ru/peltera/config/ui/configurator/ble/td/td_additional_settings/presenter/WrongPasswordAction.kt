/*
 * On a wrong password, ends progress, sets the password state true, stores an empty password and
 * shows an error message.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R

internal class WrongPasswordAction(
    private val presenter: TdBleAdditionalPresenterImpl
) {
    fun run() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePasswordState(true)
        presenter.passwordManager.changePassword("")
        presenter.view?.showSnackBar(R.string.enter_wrong_password, null)
    }
}
