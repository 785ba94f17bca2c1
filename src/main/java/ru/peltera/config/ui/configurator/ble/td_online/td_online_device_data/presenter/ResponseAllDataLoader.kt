/*
 * Turns a BLE command event into a td_online all-data model, building the parser from the
 * command's suffix before parsing its response string.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td_online.BleRespTdOnlineGetAllData
import ru.peltera.config.model.response_ble.td_online.BleTdOnlineAllDataModel

internal class ResponseAllDataLoader(private val event: BleCommandEvent){
    // Parses the raw response of the "get all data" command
    operator fun invoke():BleTdOnlineAllDataModel{
        val resp = BleRespTdOnlineGetAllData(event.command.suffix)
        resp.handleResponse(event.command.getResponseString())
        // allData is read only after handleResponse has processed the response.
        return resp.allData
    }
}
