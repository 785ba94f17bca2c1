/*
 * Like updateAllData, but ends the sensor-communication state instead of progress and restarts
 * automatic updates once refreshed.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.th.BleRespTHGetAllData

internal suspend fun ThBleDeviceMenuPresenterImpl.updateAllDataWithSensorState(event: BleCommandEvent) {
    // Parse the device response off the main thread
    val model = withContext(Dispatchers.Default) {
        BleRespTHGetAllData(event.command.suffix).apply {
            handleResponse(event.command.getResponseString())
        }.thAllData
    }
    setCommunicatedWithSensorState(false)
    screenContent.updateByAllDataResponse(model)
    view?.updateDeviceParamsAfterResponse(screenContent)
    fragmentArgs.dataFormat = screenContent.isDataFormat.toString()
    // Runs last, after screen content and fragment args hold the new data.
    startAutoUpdate()
}
