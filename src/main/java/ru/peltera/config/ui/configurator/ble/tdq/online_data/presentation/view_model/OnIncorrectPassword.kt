/*
 * On a rejected password, drops the screen's current password, resets the password manager, asks
 * for re-entry, shows an incorrect-value dialog and resumes the all-data refresh.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager

internal suspend fun TdQBleSensorViewModel.onIncorrectPassword() {

    screenContent.currentPassword = null

    passwordManager.changePasswordState(true)
    passwordManager.changePassword("")
    setPasswordState(PasswordManager.PasswordState.NEEDED_ENTER)
    sendDialogMessage(R.string.incorrect_value)
    startAutoUpdateAllData()
}
