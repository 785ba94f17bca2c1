/*
 * Handles a wrong-password reply: hides progress, replaces the stored password, sets the password
 * state to true, shows an error snackbar and restarts auto-update.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import ru.peltera.config.R

internal class WrongPasswordAction(private val presenter: ThBleDeviceMenuPresenterImpl) {

    fun run() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePassword("")
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showSnackBar(R.string.enter_wrong_password, null)
        presenter.startAutoUpdate()
    }
}
