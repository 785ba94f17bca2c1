/*
 * Handles an accepted password by stopping progress, storing the entered password and marking it
 * set. It then confirms with a snackbar and passes the command's actionId to handleActionId.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdBleBlackBoxPresenterImpl.onPasswordEntered(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)
    handleActionId((event.command as BleCmdEnterPassword).actionId)
}
