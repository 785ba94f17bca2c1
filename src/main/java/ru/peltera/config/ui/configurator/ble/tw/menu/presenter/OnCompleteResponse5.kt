/*
 * Stores the newly created password, marks password state true and shows the install-success
 * snackbar. It then hands the password and actionId to handleActionAfterPasswordEnter.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

class OnCompleteResponse5 (private val presenter: TwBleDeviceMenuPresenterImpl, private val event: BleCommandEvent){
    suspend operator fun invoke() {
        presenter.setProgressState(false)
        // event.command must be a BleCmdCreatePassword; any other command type makes this cast
        // throw ClassCastException.
        presenter.passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
        presenter.passwordManager.changePasswordState(true)

        presenter.view?.showSnackBar(R.string.password_install_successfully, null)
        presenter.handleActionAfterPasswordEnter((event.command as BleCmdCreatePassword).password, (event.command as BleCmdCreatePassword).actionId)
    }
}
