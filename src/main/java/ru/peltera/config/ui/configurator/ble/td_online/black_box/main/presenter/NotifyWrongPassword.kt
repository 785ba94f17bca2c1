/*
 * Handles a wrong password entry: it clears the stored password, keeps the password state set, and
 * reopens the enter-password dialog with an error.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdOnlineBleBlackBoxPresenterImpl.notifyWrongPassword(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    // -1 is passed when the command carries no action id.
    view?.showDialogEnterPassword(
        "ENTER_PASSWORD",
        R.string.enter_wrong_password,
        (event.command as BleCmdEnterPassword).actionId ?: -1
    )
}
