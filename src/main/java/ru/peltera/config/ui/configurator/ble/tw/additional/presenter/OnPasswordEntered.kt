/*
 * Works like the created-password handler, but takes the password from the enter-password command
 * and shows the password-entered message instead.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TwBleAdditionalPresenterImpl.onPasswordEntered(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePasswordState(true)
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    view?.showSnackBar(R.string.password_is_enter, null)
}
