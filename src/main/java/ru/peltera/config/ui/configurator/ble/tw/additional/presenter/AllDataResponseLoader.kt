/*
 * Builds a BleRespTwGetAllData from the event command's suffix, feeds it the command's response
 * string, then returns its allData; it does no thread switching itself.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.tw.BleRespTwAllData
import ru.peltera.config.model.response_ble.tw.BleRespTwGetAllData

internal class AllDataResponseLoader(
    private val event: BleCommandEvent
) {

    suspend fun run(): BleRespTwAllData {
        val response = BleRespTwGetAllData(event.command.suffix)
        response.handleResponse(event.command.getResponseString())
        return response.allData
    }
}
