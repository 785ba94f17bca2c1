/*
 * Handles a successful password creation by stopping progress, storing the command's password and
 * marking it set. It then shows a confirmation and passes the command's actionId to
 * handleActionId.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdBleBlackBoxPresenterImpl.onPasswordCreated(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_install_successfully, null)
    handleActionId((event.command as BleCmdCreatePassword).actionId)
}
