/*
 * Handles a successful create-password command: the password carried by the sent command becomes
 * the stored and shown password, and the screen moves to ALREADY_ENTER with a success message.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Handle ble command create password success
 * @param[event] ble command success event
 */
internal fun TdBleAdditionalFeaturesPresenterImpl.onCreatePasswordSuccess(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePasswordState(true)
    // The cast assumes the event's command is a BleCmdCreatePassword; any other type throws
    // ClassCastException after progress and password state are already set.
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    setPasswordValue((event.command as BleCmdCreatePassword).password)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
    view?.showSnackBar(R.string.password_install_successfully, null)
}
