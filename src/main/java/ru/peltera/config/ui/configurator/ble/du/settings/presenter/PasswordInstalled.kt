/*
 * Handles a password-creation command: clears progress, stores its password through the password
 * manager, marks a password as set and shows a success snackbar.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal class PasswordInstalled(
    private val impl: DuBleSettingsPresenterImpl,
    private val event: BleCommandEvent
) {

    suspend fun execute() {
        impl.setProgressState(false)

        (event.command as BleCmdCreatePassword).password.let { password ->
            impl.passwordManager.changePassword(password)
            impl.passwordManager.changePasswordState(true)
            impl.view?.showSnackBar(R.string.password_install_successfully, null)
        }
    }
}
