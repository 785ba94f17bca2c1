/*
 * On sensor disconnection, stops periodic all-data polling and then emits the disconnected event
 * through the UI event channel.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

/**
 * Обрабатывает отключение датчика
 */
suspend fun DuBleSensorViewModel.notifySensorDisconnectedAndStop() {
    this.stopAutoUpdateAllData()
    // Channel send can suspend until the event is accepted.
    this._uiEvents.send(DuBleMainUiEvent.SensorIsDisconnected)
    this._uiEvents.send(DuBleMainUiEvent.SensorIsDisconnected)
}
