/*
 * Marks the device in screen content as connected, leaving polling and UI state unchanged.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

/**
 * Помечает устройство как подключенное
 */
suspend fun DuBleSensorViewModel.markDeviceConnected() {
    this.screenContent.deviceIsConnected()
}
