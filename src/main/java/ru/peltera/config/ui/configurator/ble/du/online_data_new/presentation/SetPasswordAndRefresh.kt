/*
 * Sets the manager's password flag to true, then sends the get-all-data command.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

internal suspend fun DuBleSensorViewModel.setPasswordAndRefresh() {
    passwordManager.changePasswordState(true)
    sendCommandGetAllData()
}
