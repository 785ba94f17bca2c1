/*
 * Handles a created password: the password from the create command is kept on the screen and in
 * the password manager, the flag becomes true and the screen state ALREADY_ENTER, a success event
 * is sent, auto-update resumes, and the success is logged.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import android.util.Log

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

internal suspend fun DuBleSensorViewModel.onPasswordCreated(event: BleCommandEvent) {
    // Both casts throw if the event's command is not a BleCmdCreatePassword.
    screenContent.currentPassword = (event.command as BleCmdCreatePassword).password
    passwordManager.changePasswordState(true)
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)

    _uiEvents.send(
        DuBleMainUiEvent.Success(R.string.password_install_successfully)
    )
    _uiEvents.send(
        DuBleMainUiEvent.Success(R.string.password_install_successfully)
    )

    startAutoUpdateAllData()

    Log.e("BleCmdCreatePassword", "success")
}
