/*
 * Suspends while an all-data BLE response is parsed on a background dispatcher, then feeds the
 * parsed model to the screen content, the sensor service's counter and the view before ending
 * progress.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllData

suspend fun TdBleAdditionalFeaturesPresenterImpl.handleAllDataResponse(event: BleCommandEvent) {
    // Parse the all-data response off the main thread
    val model = withContext(Dispatchers.Default) {
        BleRespTdGetAllData(event.command.suffix).let {
            it.handleResponse(event.command.getResponseString())
            it.allData
        }
    }
    // The screen content must be updated first because the view reads it two lines below.
    screenContent.updateByAllDataResponse(model)
    sensorService?.updateCntValue(model.cnt)
    view?.updateAfterAllDataResponse(screenContent)
    setProgressState(false)
}
