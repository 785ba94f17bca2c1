/*
 * Handles a rejected enter-password command by clearing the stored password and reopening the
 * password dialog with a wrong-password message.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdOnlineBleLoggerPresenterImpl.onEnterPasswordFailed(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    // The dialog tag differs from the create flow's "CREATE_PASSWORD", and a null actionId becomes
    // -1.
    view?.showDialogEnterPassword(
        "ENTER_PASSWORD",
        R.string.enter_wrong_password,
        (event.command as BleCmdEnterPassword).actionId ?: -1
    )
}
