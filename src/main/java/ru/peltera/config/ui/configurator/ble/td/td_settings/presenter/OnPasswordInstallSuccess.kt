/*
 * After a successful password install, stores the command's password in passwordManager with state
 * true, confirms by snackbar and resumes automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun TdBleSettingsPresenterImpl.onPasswordInstallSuccess(event: BleCommandEvent) {
    setProgressState(false)
    with(event.command as BleCmdCreatePassword) {
        passwordManager.changePassword(this.password)
        passwordManager.changePasswordState(true)
        view?.showSnackBar(R.string.password_install_successfully, null)
        // A pending actionId reopens the confirm-action dialog for that action.
        this.actionId?.let {
            showDialogConfirmAction(null, it)
        }
    }
    startAutoUpdateOptionalData()
}
