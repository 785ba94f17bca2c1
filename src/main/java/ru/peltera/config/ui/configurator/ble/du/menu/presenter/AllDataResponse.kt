/*
 * Parses a get-all-data BLE reply off the main path, then copies the values into the screen state,
 * the sensor service counter and any attached view, and clears progress; unlike the online-data
 * handler, it does not restart auto-update.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllData

/**
 * Получены все данные
 */
internal suspend fun DuBleDeviceMenuPresenterImpl.onAllDataResponse(event: BleCommandEvent) {
    // Parsing runs on Dispatchers.Default, and the state and view updates below run back in the
    // caller's context.
    val result = withContext(Dispatchers.Default) {
        val bleRespAllData = BleRespTdGetAllData(event.command.suffix)
        bleRespAllData.handleResponse(event.command.getResponseString())
        return@withContext bleRespAllData.allData
    }
    setProgressState(false)
    screenContent.updateByAllDataResponse(result)
    sensorService?.updateCntValue(result.cnt)
    if (view != null) {
        view!!.updateDeviceParamsAfterResponse(screenContent)
    }
}
