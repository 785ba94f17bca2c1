/*
 * Reacts to an accepted password-entry command by hiding progress, saving the entered password and
 * setting the password state, showing a confirmation, then resuming the action that required the
 * password.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal class PasswordEnteredAction(private val presenter: ThBleDeviceMenuPresenterImpl,
                                     private val event: BleCommandEvent) {

    fun run() {
        presenter.setProgressState(false)
        // The event's command must be a BleCmdEnterPassword, or this cast throws.
        presenter.passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
        presenter.passwordManager.changePasswordState(true)

        presenter.view?.showSnackBar(R.string.password_is_enter, null)
        // The action id comes from the same command, so the resumed action matches the entry
        // request.
        presenter.handleActionAfterPasswordEnter((event.command as BleCmdEnterPassword).actionId)
    }
}
