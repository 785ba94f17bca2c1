/*
 * After the device accepts an entered password, stores it, marks it set, confirms entry and
 * resumes the action that asked for it.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun ThBleBlackBoxPresenterImpl.onCompleteEnterPasswordSuccess(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)
    // Called after the password is stored so the action can use it.
    handleActionId((event.command as BleCmdEnterPassword).actionId)
}
