/*
 * Applies a device all-data reply to the presenter's screen content, sensor service and view,
 * after parsing it on a background dispatcher.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun TwBleAdditionalFeaturesPresenterImpl.applyAllData(event: BleCommandEvent) {
    // Parsing runs on Dispatchers.Default, off the caller's thread.
    val model = withContext(Dispatchers.Default) {
        fetchAllData(event)
    }
    screenContent.updateByAllDataResponse(model)
    sensorService?.updateCntValue(model.cnt)
    view?.updateAfterAllDataResponse(screenContent)
    setProgressState(false)
}
