/*
 * Handles a successful password creation by saving the new password in the password manager and on
 * the screen, then switching to the already-entered state.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Process success create password
 */
internal fun TwBleAdditionalFeaturesPresenterImpl.onCreatePasswordSuccess(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePasswordState(true)
    // The event's command is cast to BleCmdCreatePassword, so any other command type throws
    // ClassCastException here.
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    setPasswordValue((event.command as BleCmdCreatePassword).password)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
    view?.showSnackBar(R.string.password_install_successfully, null)
}
