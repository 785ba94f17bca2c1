/*
 * Saves the password from the completed enter-password command, sets the password state true and
 * confirms the entry to the user.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun I5WindowCellPresenterImpl.onCompleteResponse5(event: BleCommandEvent){
    // Throws ClassCastException unless the command is a BleCmdEnterPassword.
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)
    view?.hideProgress()
}
