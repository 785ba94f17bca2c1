/*
 * On a successful password install, ends progress, stores the password carried by the
 * create-password command that produced the event, marks the password as set and shows a success
 * snackbar.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Обработчик успешной установки пароля
 * @param presenter [I5SensorsPPresenterImpl]
 */
internal class PasswordInstallSuccess(
    private val presenter: I5SensorsPPresenterImpl,
    private val event: BleCommandEvent,
) {

    suspend operator fun invoke() {
        presenter.setProgressState(false)
        // Requires event.command to be a BleCmdCreatePassword; any other command type throws
        // ClassCastException here.
        presenter.passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showSnackBar(R.string.password_install_successfully, null)
    }
}
