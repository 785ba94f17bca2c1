/*
 * Sets the manager's password flag to false, then sends the get-all-data command.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

internal suspend fun DuBleSensorViewModel.resetPasswordAndRefresh() {
    passwordManager.changePasswordState(false)
    sendCommandGetAllData()
}
