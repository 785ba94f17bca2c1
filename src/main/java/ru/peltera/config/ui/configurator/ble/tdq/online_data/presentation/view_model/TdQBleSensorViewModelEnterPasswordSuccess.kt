/*
 * After the sensor accepts an entered password, it stores that password in the manager and marks
 * it as set, moves the state to ALREADY_ENTER, confirms success and restarts automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdQBleSensorViewModel.handleEnterPasswordSuccess(event: BleCommandEvent) {
    // Unlike the creation path, screenContent.currentPassword is not updated here, and the cast
    // throws for any command that is not BleCmdEnterPassword.
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
    sendDialogMessage(R.string.successfully)
    startAutoUpdateAllData()
}
