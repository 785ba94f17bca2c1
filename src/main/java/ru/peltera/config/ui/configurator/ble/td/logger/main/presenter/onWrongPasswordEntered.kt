/*
 * Handles a rejected password by stopping progress and clearing the stored password while setting
 * its state to true. It then reopens the enter dialog with the command's actionId, or -1 when that
 * is null.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdBleBlackBoxPresenterImpl.onWrongPasswordEntered(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    view?.showDialogEnterPassword(
        "ENTER_PASSWORD",
        R.string.enter_wrong_password,
        (event.command as BleCmdEnterPassword).actionId ?: -1
    )
}
