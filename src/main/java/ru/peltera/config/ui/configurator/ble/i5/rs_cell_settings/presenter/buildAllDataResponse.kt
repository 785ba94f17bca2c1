/*
 * Creates a BleRespI5GetAllData tagged with the command's suffix and passes the command's raw
 * response string to its handleResponse.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.i5.BleRespI5GetAllData

fun buildAllDataResponse(event: BleCommandEvent): BleRespI5GetAllData {
    return BleRespI5GetAllData(commandSuffix = event.command.suffix).apply {
        handleResponse(event.command.getResponseString())
    }
}
