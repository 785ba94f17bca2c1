/*
 * Handles a failed create-password command by clearing the stored password, marking it not set and
 * reopening the password dialog with a failure message.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdOnlineBleLoggerPresenterImpl.onCreatePasswordFailed(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)
    // A null actionId reaches the dialog as -1.
    view?.showDialogEnterPassword(
        "CREATE_PASSWORD",
        R.string.password_install_failure,
        (event.command as BleCmdCreatePassword).actionId ?: -1
    )
}
