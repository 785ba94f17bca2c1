/*
 * After the device accepts a new password, stores that password, marks it set, confirms to the
 * user and resumes the pending action.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun ThBleBlackBoxPresenterImpl.onCompleteCreatePasswordSuccess(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_install_successfully, null)
    // Runs last, so the resumed action sees the stored password.
    handleActionId((event.command as BleCmdCreatePassword).actionId)
}
