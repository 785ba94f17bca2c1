/*
 * Handles the reply to the online-data request: the parser builds a BleRespTdGetOnlineData from
 * the command suffix, feeds it the response string and returns its allData, and the handler runs
 * it on Dispatchers.Default before updating screen, counter and view and restarting auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetOnlineData
import ru.peltera.config.model.response_ble.td.BleTdOnlineDataModel

/** Размещает собой обработчики для ответов на cmd::GET_ONLINE_DATA. */


/** Парсинг данных из ответа прибора */
internal fun parseOnlineDataResponse(event: BleCommandEvent): BleTdOnlineDataModel =
        BleRespTdGetOnlineData(event.command.suffix).apply { handleResponse(event.command.getResponseString()) }.allData


/** Парсинг и обработка полученных данных с прибора. */
internal suspend fun TdBleDeviceMenuPresenterImpl.onOnlineDataResponse(event: BleCommandEvent) {
    withContext(Dispatchers.Default) { parseOnlineDataResponse(event) }.run {
        // Unlike the all-data handler, this clears the communicating-with-sensor state, not the
        // progress state.
        setCommunicatedWithSensorState(false)
        screenContent.updateByAllDataResponse(this)
        sensorService?.updateCntValue(cnt)
        view?.updateDeviceParamsAfterResponse(screenContent)
        startAutoUpdate()
    }
}
