/*
 * After a password is accepted, stores the command's password in passwordManager and marks it as
 * entered, then shows a snackbar. If the command carries an action id, it opens that action's
 * confirmation dialog before auto-update resumes.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

fun TdBleSettingsPresenterImpl.passwordEnteredUpdate(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)
    val actionId = (event.command as BleCmdEnterPassword).actionId
    // A null actionId skips the confirmation dialog; any other value is passed to
    // showDialogConfirmAction.
    if (actionId != null)
        showDialogConfirmAction(null, actionId)
    startAutoUpdateOptionalData()
}
