/*
 * Handles a failed password creation by stopping progress, clearing the stored password and
 * marking it unset. It then reopens the create dialog with the command's actionId, or -1 when that
 * is null.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdBleBlackBoxPresenterImpl.onPasswordCreateFailed(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)
    view?.showDialogEnterPassword(
        "CREATE_PASSWORD",
        R.string.password_install_failure,
        (event.command as BleCmdCreatePassword).actionId ?: -1
    )
}
