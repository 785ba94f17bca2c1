/*
 * Forwards each RSSI event's signal strength value to updateDuBleSensorConnection.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.model.events.BleRssiEvent

internal suspend fun TdQBleSensorViewModel.onRssiValueChange(
    event: BleRssiEvent
) {
    updateDuBleSensorConnection(
        event.rssi
    )
}
