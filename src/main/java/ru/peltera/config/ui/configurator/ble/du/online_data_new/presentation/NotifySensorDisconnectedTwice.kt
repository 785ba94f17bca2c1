/*
 * On sensor disconnection, stops all-data polling first and then emits the disconnected event to
 * UI event collectors.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

/**
 * Обрабатывает отключение датчика
 */
suspend fun DuBleSensorViewModel.notifySensorDisconnectedTwice() {
    this.stopAutoUpdateAllData()
    // Each send can suspend until the channel accepts the event.
    this._uiEvents.send(DuBleMainUiEvent.SensorIsDisconnected)
    this._uiEvents.send(DuBleMainUiEvent.SensorIsDisconnected)
}
