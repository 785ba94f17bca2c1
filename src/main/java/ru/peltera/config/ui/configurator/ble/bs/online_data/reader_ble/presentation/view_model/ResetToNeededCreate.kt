/*
 * Clears the stored password and marks none as set, hides the loader, moves to NEEDED_CREATE,
 * shows an error dialog and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

suspend fun BsBleReaderSettingsViewModel.resetToNeededCreate() {
    this.getScreenContent().currentPassword = null
    // Unlike the NEEDED_ENTER reset, the password state flag is set to false here.
    this.getPasswordManager().changePasswordState(false)
    this.getPasswordManager().changePassword("")
    this.stateLoaderView(false, R.string.readings_settings)
    this.setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)
    _state.emit(UiStateBsBle.DialogAfterCommand(R.string.error))
    this.startAutoUpdateAllData()
}
