/*
 * Handles a successful full calibration reply by clearing progress and parsing the response off
 * the main thread. It then stores the value in the screen content, shows it with a success
 * snackbar and restarts auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.R
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdCalibrateFull

internal suspend fun TdBleSettingsPresenterImpl.onCalibrateFullSuccess(event: BleCommandEvent) {
    setProgressState(false)
    // Only the parsing runs on Dispatchers.Default, and the view calls below run back on the
    // caller's dispatcher.
    val calibratedFull = withContext(Dispatchers.Default){
        val command = BleRespTdCalibrateFull(event.command.suffix)
        command.handleResponse(event.command.getResponseString())
       command.calibratedFull
    }

    screenContent.updateByCalibrateFullResponse(calibratedFull)
    view?.setFullValue(calibratedFull)
    view?.showSnackBar(R.string.value_calibrate_successfully, null)
    // Restarted only after the new value has been stored and shown.
    startAutoUpdateOptionalData()
}
