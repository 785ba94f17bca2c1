/*
 * Reacts to an accepted password entry by storing the password from the sent command, setting the
 * password state true, showing a snackbar and calling startAutoUpdateData.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal class EnterPasswordSuccess(
    private val presenter: BsBleOnlineDataPresenterImpl,
    private val event: BleCommandEvent) {

    fun run() {
        presenter.setProgressState(false)
        // The cast throws unless the command is BleCmdEnterPassword.
        presenter.passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showSnackBar(R.string.password_is_enter, null)
        presenter.startAutoUpdateData()
    }
}
