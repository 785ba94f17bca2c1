/*
 * Clears the stored password but keeps the password state flag true, moves to NEEDED_ENTER and
 * shows an error dialog.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

suspend fun BsBleReaderSettingsViewModel.resetToNeededEnter() {
    this@resetToNeededEnter.getScreenContent().currentPassword = null
    this@resetToNeededEnter.getPasswordManager().changePasswordState(true)
    this@resetToNeededEnter.getPasswordManager().changePassword("")
    this@resetToNeededEnter.setPasswordState(PasswordManager.PasswordState.NEEDED_ENTER)
    // Unlike the NEEDED_CREATE reset, this leaves both the loader and auto-update as they are.
    _state.emit(UiStateBsBle.DialogAfterCommand(R.string.error))
}
