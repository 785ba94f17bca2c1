/*
 * Hides progress, then saves the password from the completed create-password command, sets the
 * state true and reports success.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun I5WindowCellPresenterImpl.onCompleteResponse7(event: BleCommandEvent){
    view?.hideProgress()
    // Throws ClassCastException unless the command is a BleCmdCreatePassword.
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_install_successfully, null)
}
