/*
 * Handles an accepted password: hides progress, stores the entered password, shows a confirmation
 * and restarts automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun I5SensorsPPresenterImpl.passwordEntered(event: BleCommandEvent) {
    setProgressState(false)
    // Throws if the event carries any command other than BleCmdEnterPassword.
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)
    startAutoUpdateData()
}
