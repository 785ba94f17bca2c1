/*
 * Parses a full-data response on Dispatchers.Default, applies it to screenContent and
 * sensorService, refreshes the view, then resumes automatic optional-data updates.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllData

internal suspend fun TdBleSettingsPresenterImpl.onAllDataResponse(event: BleCommandEvent) {
    // Response parsing runs on the default dispatcher
    val data = withContext(Dispatchers.Default) {
        BleRespTdGetAllData(event.command.suffix)
            .apply { handleResponse(event.command.getResponseString()) }.allData
    }
    screenContent.updateByAllDataResponse(data)
    setProgressState(false)

    // When no calibration state is reported, the counter value is forwarded instead, so only one
    // of the two reaches sensorService.
    if (data.isCalibrationState == null) {
        sensorService?.updateCntValue(data.cnt)
    } else {
        sensorService?.updateCalibrateStableState(data.isCalibrationState)
    }

    view?.updateParamsAfterAllDataResponse(screenContent)
    startAutoUpdateOptionalData()
}
