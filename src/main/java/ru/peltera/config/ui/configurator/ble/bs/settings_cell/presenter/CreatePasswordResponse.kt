/*
 * Applies a successful password-creation reply to the presenter: progress off, password stored and
 * flagged in its password manager, snackbar shown, any pending action run, then auto-update
 * restarted.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

/** Успешное создание пароля */
internal class CreatePasswordResponse (
        private val presenter: BsBleCellSettingsPresenterImpl,
        private val event: BleCommandEvent
        ) {

    operator fun invoke() {

        presenter.setProgressState(false)

        // The cast throws ClassCastException unless the event carries a BleCmdCreatePassword,
        // which every step reading the command assumes.
        presenter.passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
        presenter.passwordManager.changePasswordState(true)

        presenter.view?.showSnackBar(R.string.password_install_successfully, null)

        (event.command as BleCmdCreatePassword).actionId?.let {
            presenter.handleActionAfterPasswordResponse(it,
                    (event.command as BleCmdCreatePassword).password)
        }

        presenter.startAutoUpdateData()

    }

}
