/*
 * Records a successfully entered password: clears progress, stores the password from the command,
 * sets the password state to true and confirms it with a snackbar.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun onPasswordEntered(
    impl: DuBleSettingsPresenterImpl,
    event: BleCommandEvent) {

    impl.setProgressState(false)

    // The event must carry a BleCmdEnterPassword, or the cast throws ClassCastException.
    val password = (event.command as BleCmdEnterPassword).password
    impl.passwordManager.changePassword(password)
    impl.passwordManager.changePasswordState(true)

    impl.view?.showSnackBar(R.string.password_is_enter, null)
}
