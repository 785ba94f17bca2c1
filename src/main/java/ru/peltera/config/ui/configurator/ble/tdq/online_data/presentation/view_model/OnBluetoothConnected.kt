/*
 * On connection, marks the screen content as having a connected device.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

internal suspend fun TdQBleSensorViewModel.onBluetoothConnected() {
    screenContent.deviceIsConnected()
}
