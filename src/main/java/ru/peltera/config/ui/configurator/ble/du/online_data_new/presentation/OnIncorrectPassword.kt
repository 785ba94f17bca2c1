/*
 * Handles a rejected password: it clears the screen's current password and the manager's stored
 * password, sets the screen state to NEEDED_ENTER, sends an incorrect-value event to the UI, and
 * resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

internal suspend fun DuBleSensorViewModel.onIncorrectPassword() {
    screenContent.currentPassword = null
    // The flag is set to true here, not to false as in onEnterPasswordError.
    passwordManager.changePasswordState(true)
    passwordManager.changePassword("")
    setPasswordState(PasswordManager.PasswordState.NEEDED_ENTER)

    _uiEvents.send(
        DuBleMainUiEvent.Success(R.string.incorrect_value)
    )
    _uiEvents.send(
        DuBleMainUiEvent.Success(R.string.incorrect_value)
    )

    startAutoUpdateAllData()
}
