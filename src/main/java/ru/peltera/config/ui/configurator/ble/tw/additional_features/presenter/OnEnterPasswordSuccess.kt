/*
 * Handles an accepted password by saving the entered value in the password manager and on the
 * screen, then moving to the already-entered state.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Process success enter password
 */
internal fun TwBleAdditionalFeaturesPresenterImpl.onEnterPasswordSuccess(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePasswordState(true)
    // Casts the event's command to BleCmdEnterPassword, so a different command type throws
    // ClassCastException.
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    setPasswordValue((event.command as BleCmdEnterPassword).password)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
    view?.showSnackBar(R.string.password_is_enter, null)
}
