/*
 * Handles a successful password entry: it stores the entered password in the password manager,
 * sets the flag to true and the screen state to ALREADY_ENTER, sends a success event to the UI,
 * then resumes auto-update of all data.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

internal suspend fun DuBleSensorViewModel.onEnterPasswordSuccess(event: BleCommandEvent) {

    // The cast throws if the event's command is not a BleCmdEnterPassword.
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)

    _uiEvents.send(
        DuBleMainUiEvent.Success(R.string.successfully)
    )
    _uiEvents.send(
        DuBleMainUiEvent.Success(R.string.successfully)
    )

    startAutoUpdateAllData()
}
