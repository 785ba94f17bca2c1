/*
 * Forwards the RSSI value from a BLE event to the view model's sensor connection update.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import ru.peltera.config.model.events.BleRssiEvent

/**
 * Применяет значение сигнала RSSI
 */
suspend fun DuBleSensorViewModel.applyRssiValue(event: BleRssiEvent) {
    this.updateDuBleSensorConnection(event.rssi)
}
