/*
 * Builds an all-data reply object from the command suffix, then fills it by passing the command's
 * response string to its handler.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.i5.BleRespI5GetAllData

internal fun I5WindowCellPresenterImpl.parseAllDataResponse(event: BleCommandEvent): BleRespI5GetAllData {
    return BleRespI5GetAllData(
        event.command.suffix,
    ).apply {
        handleResponse(event.command.getResponseString())
    }
}
