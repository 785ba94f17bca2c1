/*
 * Reacts to a finished password-creation command by hiding progress, storing the new password and
 * setting the password state in the presenter's password manager, confirming it to the user, then
 * continuing the pending action.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal class PasswordCreatedAction(private val presenter: ThBleDeviceMenuPresenterImpl,
                                     private val event: BleCommandEvent) {

    fun run() {
        presenter.setProgressState(false)
        // The event's command must be a BleCmdCreatePassword, or this cast throws.
        presenter.passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showSnackBar(R.string.password_install_successfully, null)
        // The pending action's id is carried in the command, so it resumes only after the password
        // is stored.
        presenter.handleActionAfterPasswordEnter((event.command as BleCmdCreatePassword).actionId)
    }
}
