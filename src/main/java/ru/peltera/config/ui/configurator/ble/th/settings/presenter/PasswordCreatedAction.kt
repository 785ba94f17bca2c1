/*
 * Saves the password from a successful create command in screen content and the password manager,
 * marks it as entered, and confirms with a snackbar.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun ThSettingsPresenterImpl.PasswordCreatedAction(event: BleCommandEvent) {
    setProgressState(false)
    // The cast throws ClassCastException unless the event's command is a BleCmdCreatePassword.
    screenContent.setCurrentPassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
    view?.showSnackBar(R.string.password_install_successfully, null)
}
