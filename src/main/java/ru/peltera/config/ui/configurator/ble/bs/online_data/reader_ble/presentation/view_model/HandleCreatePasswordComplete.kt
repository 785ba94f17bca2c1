/*
 * Applies a finished create-password command: the new password goes to the screen state and the
 * password manager, the loader is hidden, and a success dialog is emitted.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

internal suspend fun BsBleReaderSettingsViewModel.handleCreatePasswordComplete(event: BleCommandEvent) {
    // Precondition: the event's command must be a BleCmdCreatePassword, otherwise this cast throws
    // ClassCastException.
    screenContent.currentPassword = (event.command as BleCmdCreatePassword).password
    passwordManager.changePasswordState(state = true)
    passwordManager.changePassword(password = (event.command as BleCmdCreatePassword).password)
    stateLoaderView(false, R.string.readings_settings)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
    _state.emit(UiStateBsBle.DialogAfterCommand(R.string.successfully))
}
