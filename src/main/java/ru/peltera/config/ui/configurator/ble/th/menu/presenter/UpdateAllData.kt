/*
 * Parses an all-data BLE response, ends progress, and applies the parsed model to screen content
 * before the view refreshes from it.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.th.BleRespTHGetAllData

internal suspend fun ThBleDeviceMenuPresenterImpl.updateAllData(event: BleCommandEvent) {
    // Parse the device response off the main thread
    val model = withContext(Dispatchers.Default) {
        // The parser is built from the command suffix and fed the response string; only its
        // thAllData is kept.
        BleRespTHGetAllData(event.command.suffix).apply {
            handleResponse(event.command.getResponseString())
        }.thAllData
    }
    setProgressState(false)
    screenContent.updateByAllDataResponse(model)
    // Set after the update so the argument reflects the format from this response.
    fragmentArgs.dataFormat = screenContent.isDataFormat.toString()
    view?.updateDeviceParamsAfterResponse(screenContent)
}
