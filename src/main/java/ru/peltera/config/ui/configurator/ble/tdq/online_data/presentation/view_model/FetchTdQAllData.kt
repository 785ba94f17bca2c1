/*
 * Turns a BLE command event into TdQ all-data by running the command's response string through a
 * response parser built from the command suffix.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td_q.BleRespTdQGetAllData
import ru.peltera.config.model.response_ble.td_q.BleTdQAllData

internal fun fetchTdQAllData(
    event: BleCommandEvent
): BleTdQAllData {
    val data = BleRespTdQGetAllData(event.command.suffix)
    data.handleResponse(
        event.command.getResponseString()
    )
    return data.allData
}
