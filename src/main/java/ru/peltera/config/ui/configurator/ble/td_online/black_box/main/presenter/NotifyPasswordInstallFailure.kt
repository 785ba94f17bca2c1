/*
 * Handles a rejected password creation: it clears the stored password, marks no password as set,
 * and reopens the create-password dialog with a failure message.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdOnlineBleBlackBoxPresenterImpl.notifyPasswordInstallFailure(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)
    // -1 is passed when the command carries no action id.
    view?.showDialogEnterPassword(
        "CREATE_PASSWORD",
        R.string.password_install_failure,
        (event.command as BleCmdCreatePassword).actionId ?: -1
    )
}
