/*
 * After a password is installed, ends progress, sets the password state true, stores the password
 * from the event's command and shows a success message.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal class PasswordInstalledAction(
    private val presenter: TdBleAdditionalPresenterImpl,
    private val event: BleCommandEvent
) {
    fun run() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePasswordState(true)
        // The cast throws ClassCastException unless the event's command is a BleCmdCreatePassword.
        presenter.passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
        presenter.view?.showSnackBar(R.string.password_install_successfully, null)
    }
}
