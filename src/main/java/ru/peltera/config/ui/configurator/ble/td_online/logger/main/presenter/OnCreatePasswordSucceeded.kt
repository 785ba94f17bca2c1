/*
 * Handles a successful create-password command by storing the password that was sent, marking it
 * set, showing a confirmation and then resuming the pending action.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdOnlineBleLoggerPresenterImpl.onCreatePasswordSucceeded(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_install_successfully, null)
    // The actionId may be null and is passed on unchanged.
    handleActionId((event.command as BleCmdCreatePassword).actionId)
}
