/*
 * Applies a finished all-data BLE response: it is parsed off the caller's thread, then pushed to
 * the screen content, the sensor service and the view, and progress is cleared.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent

suspend fun TdOnlineBleAdditionalFeaturesPresenterImpl.handleCompleteResponse(event: BleCommandEvent) {
    // Parsing runs on Dispatchers.Default, and withContext returns to the caller's context for the
    // updates below.
    val newData = withContext(Dispatchers.Default) {
        loadAllData(event)
    }
    screenContent.updateByAllDataResponse(newData)
    sensorService?.updateCntValue(newData.cnt)
    this.view?.updateAfterAllDataResponse(screenContent)
    setProgressState(false)
}
