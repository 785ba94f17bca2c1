/*
 * After the device rejects an entered password, clears the stored password and reopens the
 * enter-password dialog with an error message.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun ThBleBlackBoxPresenterImpl.onCompleteEnterPasswordWrong(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    view?.showDialogEnterPassword(
        "ENTER_PASSWORD",
        R.string.enter_wrong_password,
        (event.command as BleCmdEnterPassword).actionId ?: -1
    )
}
