/*
 * Applies an accepted password entry: hides progress, stores the entered password and marks
 * protection on, reports success, then passes the password and action id on so the pending action
 * can continue.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal class EnterPasswordSuccess(private val presenter:TdOnlineBleDeviceDataPresenterImpl,val event: BleCommandEvent){
    operator fun invoke(){
        presenter.setProgressState(false)
        // The command must be a BleCmdEnterPassword, or this cast throws.
        presenter.passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showSnackBar(R.string.password_is_enter,null)
        presenter.handleActionAfterPasswordEnter((event.command as BleCmdEnterPassword).password,(event.command as BleCmdEnterPassword).actionId)
    }
}
