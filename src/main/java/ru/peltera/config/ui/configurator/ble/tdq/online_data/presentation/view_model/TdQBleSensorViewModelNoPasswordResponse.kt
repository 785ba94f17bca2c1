/*
 * Marks the sensor as having no password and tells the user. It then calls sendCommandGetAllData
 * instead of restarting automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.R

internal fun TdQBleSensorViewModel.handleNoPasswordResponse() {
    passwordManager.changePasswordState(false)
    sendDialogMessage(R.string.sensor_dont_have_password)
    sendCommandGetAllData()
}
