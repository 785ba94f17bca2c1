/*
 * Builds the parsed all-data model from a BLE command event, using the command's suffix for the
 * response object and its response string as input.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllData
import ru.peltera.config.model.response_ble.td.BleTdAllDataModel

internal fun parseAllData(event: BleCommandEvent): BleTdAllDataModel {
    val response = BleRespTdGetAllData(event.command.suffix)
    // allData is read only after handleResponse has consumed the response string.
    response.handleResponse(event.command.getResponseString())
    return response.allData
}
