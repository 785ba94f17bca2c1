/*
 * Stores the password from a successful BleCmdCreatePassword command with state true, notifies the
 * user and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Когда пароль был успешно установлен
 * @param event Телеметрия об изменении параметра
 */
internal fun TwBleSettingsPresenterImpl.onPasswordInstalled(event: BleCommandEvent) {

    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_install_successfully, null)
    (event.command as BleCmdCreatePassword).actionId?.let {
        // Shown only when the command carries a non-null actionId, which is passed to the dialog.
        showDialogConfirmAction(null, it)
    }
    startAutoUpdateOptionalData()
}
