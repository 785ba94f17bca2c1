/*
 * Stores the entered password, marks password state true and shows a confirmation snackbar. It
 * then passes the same password and the command's actionId to handleActionAfterPasswordEnter, so
 * the pending action continues.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

class OnCompleteResponse3 (private val presenter: TwBleDeviceMenuPresenterImpl, private val event: BleCommandEvent){
    suspend operator fun invoke() {
        presenter.setProgressState(false)
        // event.command must be a BleCmdEnterPassword, otherwise this cast throws
        // ClassCastException.
        presenter.passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
        presenter.passwordManager.changePasswordState(true)

        presenter.view?.showSnackBar(R.string.password_is_enter, null)
        presenter.handleActionAfterPasswordEnter((event.command as BleCmdEnterPassword).password, (event.command as BleCmdEnterPassword).actionId)
    }
}
