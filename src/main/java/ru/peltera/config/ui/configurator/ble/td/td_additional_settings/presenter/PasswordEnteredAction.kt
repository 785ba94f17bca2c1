/*
 * After a password entry succeeds, ends progress, sets the password state true, stores the
 * command's password and shows a confirmation.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal class PasswordEnteredAction(
    private val presenter: TdBleAdditionalPresenterImpl,
    private val event: BleCommandEvent
) {
    fun run() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePasswordState(true)
        // The cast throws ClassCastException unless the event's command is a BleCmdEnterPassword.
        presenter.passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
        presenter.view?.showSnackBar(R.string.password_is_enter, null)
    }
}
