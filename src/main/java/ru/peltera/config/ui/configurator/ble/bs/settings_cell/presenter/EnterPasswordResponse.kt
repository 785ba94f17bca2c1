/*
 * Applies a successful password-entry reply to the presenter: progress off, password stored and
 * flagged, snackbar shown, any pending action run, then auto-update restarted.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

/** Успешный ввод пароля */
internal class EnterPasswordResponse(
        private val presenter: BsBleCellSettingsPresenterImpl,
        private val event: BleCommandEvent
) {

    operator fun invoke() {

        presenter.setProgressState(false)

        presenter.passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showSnackBar(R.string.password_is_enter, null)

        (event.command as BleCmdEnterPassword).actionId?.let {
            presenter.handleActionAfterPasswordResponse(
                    it,
                    (event.command as BleCmdEnterPassword).password)
        }

        presenter.startAutoUpdateData()

    }

}
