package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

// Clears the password after a failed create-password response and asks the user to enter it again
internal class CompleteResponseCreatePasswordFailure(
        private val presenter: ThBleBlackBoxPresenterImpl,
        private val event: BleCommandEvent
) {
    fun run() {
        // Progress is turned off first so the password dialog is not shown over a running progress
        // indicator.
        presenter.setProgressState(false)

        presenter.passwordManager.changePassword("")
        presenter.passwordManager.changePasswordState(false)

        // The event must carry a BleCmdCreatePassword or the cast throws; a missing actionId is
        // passed as -1.
        presenter.view?.showDialogEnterPassword("CREATE_PASSWORD", R.string.password_install_failure,
                                                (event.command as BleCmdCreatePassword).actionId ?: -1)
    }
}
