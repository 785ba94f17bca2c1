/*
 * Finishes a successful password entry: hides progress, stores the command's password as the
 * current one, tells the user, then passes the password and its action id onward.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

fun ThDeviceDataPresenterImpl.completeResponseEnterPassword(event: BleCommandEvent){
    setProgressState(isShowProgress = false)
    // The event's command must be a BleCmdEnterPassword, or this cast throws.
    passwordManager.changePassword(event.command.let{ (it as BleCmdEnterPassword).password })
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)
    handleActionAfterPasswordEnter(
        password = event.command.let { (it as BleCmdEnterPassword).password },
        actionId = event.command.let { (it as BleCmdEnterPassword).actionId }
    )
}
