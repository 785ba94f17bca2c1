/*
 * Applies a successful password creation: hides progress, stores the new password and marks
 * protection on, reports success, then passes the password and action id on so the pending action
 * can continue.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal class CreatePasswordSuccess(private val presenter: TdOnlineBleDeviceDataPresenterImpl,private val event:BleCommandEvent){
    operator fun invoke(){
        presenter.setProgressState(false)
        // The command must be a BleCmdCreatePassword, or this cast throws.
        presenter.passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showSnackBar(R.string.password_install_successfully,null)
        presenter.handleActionAfterPasswordEnter((event.command as BleCmdCreatePassword).password,(event.command as BleCmdCreatePassword).actionId)
    }
}
