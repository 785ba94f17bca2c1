/*
 * Builds a BleRespBsReaderGetAllData from a finished BLE command event, constructed with the
 * command suffix and then filled by parsing the command's response string.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.bs_reader.BleRespBsReaderGetAllData

internal fun allDataResponse(event: BleCommandEvent): BleRespBsReaderGetAllData {
    return  BleRespBsReaderGetAllData(event.command.suffix).apply {
        handleResponseForGroupFilters(
            event.command.getResponseString()
        )
    }
}
