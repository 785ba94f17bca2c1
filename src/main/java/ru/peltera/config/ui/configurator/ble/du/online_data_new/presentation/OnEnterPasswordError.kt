/*
 * Handles a failed password entry: it clears the screen's current password, sets the manager's
 * password flag to false and the screen state to NEEDED_CREATE, sends an error event to the UI,
 * logs the error, then resumes auto-update of all data.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import android.util.Log

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

internal suspend fun DuBleSensorViewModel.onEnterPasswordError() {
    screenContent.currentPassword = null
    passwordManager.changePasswordState(false)
    passwordManager.changePassword("")
    setPasswordState(PasswordManager.PasswordState.NEEDED_CREATE)

    _uiEvents.send(
        DuBleMainUiEvent.Success(R.string.error)
    )
    _uiEvents.send(
        DuBleMainUiEvent.Success(R.string.error)
    )

    Log.e("BleCmdEnterPassword", "error")

    startAutoUpdateAllData()
}
