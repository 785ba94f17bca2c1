/*
 * Passes the connected notice to screenContent.deviceIsConnected and suspends until it returns.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

internal suspend fun BsBleReaderSettingsViewModel.notifyDeviceConnected() {
    screenContent.deviceIsConnected()
}
