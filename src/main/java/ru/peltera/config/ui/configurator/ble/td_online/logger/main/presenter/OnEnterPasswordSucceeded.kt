/*
 * Handles an accepted enter-password command by storing the entered password, marking it set,
 * confirming and resuming the pending action.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdOnlineBleLoggerPresenterImpl.onEnterPasswordSucceeded(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)
    // The actionId may be null and is forwarded unchanged.
    handleActionId((event.command as BleCmdEnterPassword).actionId)
}
