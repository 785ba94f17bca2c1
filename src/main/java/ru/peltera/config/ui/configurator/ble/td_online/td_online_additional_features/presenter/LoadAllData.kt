/*
 * Builds an all-data response parser from the command's suffix, feeds it the command's response
 * string, and returns the parsed all-data model.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllData
import ru.peltera.config.model.response_ble.td.BleTdAllDataModel

fun loadAllData(event: BleCommandEvent): BleTdAllDataModel {
    val allDataResp = BleRespTdGetAllData(event.command.suffix)
    allDataResp.handleResponse(event.command.getResponseString())
    return allDataResp.allData
}
