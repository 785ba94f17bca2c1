/*
 * Handles this Bluetooth event by stopping the periodic all-data refresh, then sending the UI a
 * sensor-disconnected event.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.udf.TdQBleMainUiEvent

internal suspend fun TdQBleSensorViewModel.onBluetoothEvent1() {
    stopAutoUpdateAllData()
    _uiEvents.send(TdQBleMainUiEvent.SensorIsDisconnected)
    _uiEvents.send(TdQBleMainUiEvent.SensorIsDisconnected)
}
