/*
 * Marks the sensor as password-protected and tells the user. It then calls sendCommandGetAllData
 * instead of restarting automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.R

internal fun TdQBleSensorViewModel.handleHasPasswordResponse() {
    passwordManager.changePasswordState(true)
    sendDialogMessage(R.string.sensor_have_password)
    sendCommandGetAllData()
}
