/*
 * Handles an online data response: it parses it off the main thread, ends the communicating state
 * and refreshes the screen content, the count and the view.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetOnlineData

fun TwBleDeviceMenuPresenterImpl.applyOnlineDataResponse(event: BleCommandEvent) = launch {
    // Parse the response off the main thread
    val model = withContext(Dispatchers.Default) {
        val cmd = BleRespTdGetOnlineData(
            event.command.suffix
        )
        cmd.handleResponse(event.command.getResponseString())
        // allData is read only after handleResponse has processed the response string.
        cmd.allData
    }
    setCommunicatedWithSensorState(false)
    screenContent.updateByAllDataResponse(model)
    sensorService?.updateCntValue(model.cnt)
    view?.updateDeviceParamsAfterResponse(screenContent)
    // Auto-update restarts last, after the view has the new values.
    startAutoUpdate()
}
