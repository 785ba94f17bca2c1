/*
 * Turns a completed BLE command event into a BleRespBsReaderGetActiveTagsData: it is built from
 * the command suffix, then handleResponseForTags parses the response string.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.bs_reader.BleRespBsReaderGetActiveTagsData

internal fun allDataResponseWithTags(event: BleCommandEvent): BleRespBsReaderGetActiveTagsData {
    return  BleRespBsReaderGetActiveTagsData(event.command.suffix).apply {
        handleResponseForTags(
            event.command.getResponseString()
        )
    }

}
