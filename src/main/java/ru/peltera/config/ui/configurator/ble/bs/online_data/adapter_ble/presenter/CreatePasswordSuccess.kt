/*
 * Reacts to a successful password creation by storing the sent password, setting the password
 * state true, showing a snackbar and calling startAutoUpdateData.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal class CreatePasswordSuccess(
    private val presenter: BsBleOnlineDataPresenterImpl,
    private val event: BleCommandEvent) {

    fun run() {
        presenter.setProgressState(false)
        // The password is read from the sent command, so the cast throws unless it is
        // BleCmdCreatePassword.
        presenter.passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showSnackBar(R.string.password_install_successfully, null)
        presenter.startAutoUpdateData()
    }
}
