/*
 * Mirrors PasswordCreatedAction for an accepted entered password: stores it in screen content and
 * the manager, marks it ALREADY_ENTER, and confirms with a snackbar.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun ThSettingsPresenterImpl.PasswordEnteredAction(event: BleCommandEvent) {
    setProgressState(false)
    // The cast throws ClassCastException unless the event's command is a BleCmdEnterPassword.
    screenContent.setCurrentPassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
    view?.showSnackBar(R.string.password_is_enter, null)
}
