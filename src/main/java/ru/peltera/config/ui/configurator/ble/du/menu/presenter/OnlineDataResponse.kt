/*
 * Parses an online-data BLE reply on Dispatchers.Default and applies it like the all-data handler,
 * updating screen state, the sensor counter and the view, then restarts auto-update.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetOnlineData

/**
 * Получены онлайн-данные
 */
internal suspend fun DuBleDeviceMenuPresenterImpl.onOnlineDataResponse(event: BleCommandEvent) {
    val result = withContext(Dispatchers.Default) {
        // The online reply exposes an allData value that screenContent accepts through its
        // all-data update.
        val bleRespAllData = BleRespTdGetOnlineData(event.command.suffix)
        bleRespAllData.handleResponse(event.command.getResponseString())
        return@withContext bleRespAllData.allData
    }
    // This path clears the sensor-communication flag, not the progress flag.
    setCommunicatedWithSensorState(false)
    screenContent.updateByAllDataResponse(result)
    sensorService?.updateCntValue(result.cnt)
    if (view != null) {
        view!!.updateDeviceParamsAfterResponse(screenContent)
    }
    // Auto-update restarts last, after the view has been refreshed with the new values.
    startAutoUpdate()
}
