/*
 * Handles the all-data response: it is parsed on Dispatchers.Default, then, back in the caller's
 * context, screenContent is updated, cnt goes to sensorService, the view refreshes and progress
 * stops.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun TdBleAdditionalPresenterImpl.updateAfterAllDataResponse(event: BleCommandEvent) {
    // Parse the response off the main thread
    val allData = withContext(Dispatchers.Default) {
        parseAllData(event = event)
    }
    // Обновление экрана
    screenContent.updateByAllDataResponse(allData)
    // sensorService and view are nullable, so these steps are skipped when either is absent.
    sensorService?.updateCntValue(allData.cnt)
    view?.updateAfterAllDataResponse(screenContent)
    setProgressState(false)
}
