/*
 * Handles an accepted enter-password command: the password taken from the sent command is stored
 * in the manager and shown on screen, and the state becomes ALREADY_ENTER with a confirmation
 * message.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Handle ble command enter password success
 * @param[event] ble command success event
 */
internal fun TdBleAdditionalFeaturesPresenterImpl.onEnterPasswordSuccess(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePasswordState(true)
    // The cast assumes the event's command is a BleCmdEnterPassword; any other type throws
    // ClassCastException after progress and password state are already set.
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    setPasswordValue((event.command as BleCmdEnterPassword).password)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
    view?.showSnackBar(R.string.password_is_enter, null)
}
