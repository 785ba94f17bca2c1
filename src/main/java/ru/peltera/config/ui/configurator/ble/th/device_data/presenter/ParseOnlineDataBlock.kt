/*
 * Builds a BLE online-data response from the command's suffix and has it parse the event's
 * response string; the filled model is then returned.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.th.BleRespTHGetOnlineData
import ru.peltera.config.model.response_ble.th.BleTHOnlineDataModel

class ParseOnlineDataBlock(private val event: BleCommandEvent) {

    operator fun invoke(): BleTHOnlineDataModel {
        val response = BleRespTHGetOnlineData(event.command.suffix)
        response.handleResponse(event.command.getResponseString())
        return response.thOnlineData
    }
}
