/*
 * After clearing progress, marks passwordManager's password state as true, saves the password
 * carried by the create-password command, then shows a success snackbar.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TwBleAdditionalPresenterImpl.onPasswordCreated(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePasswordState(true)
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    view?.showSnackBar(R.string.password_install_successfully, null)
}
