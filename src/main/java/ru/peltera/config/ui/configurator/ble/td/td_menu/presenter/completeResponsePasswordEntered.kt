/*
 * Completes an enter-password command in the same order as password creation: it stops progress,
 * stores the password, sets the state to true, shows a snackbar, then runs the pending action.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun TdBleDeviceMenuPresenterImpl.completeResponsePasswordEntered(event: BleCommandEvent) {
    setProgressState(false)
    // The cast needs a BleCmdEnterPassword; a command of another type throws ClassCastException,
    // and nothing after it runs.
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)
    handleActionAfterPasswordEnter((event.command as BleCmdEnterPassword).password, (event.command as BleCmdEnterPassword).actionId)
}
