/*
 * Parses the reply to a get-all-data command into a BleTdAllDataModel without touching presenter
 * state.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllData
import ru.peltera.config.model.response_ble.td.BleTdAllDataModel

internal fun fetchAllData(event: BleCommandEvent): BleTdAllDataModel {
    // The parser is built with the command's suffix and then given the command's response string.
    val ans = BleRespTdGetAllData(event.command.suffix)
    ans.handleResponse(event.command.getResponseString())
    return ans.allData
}
