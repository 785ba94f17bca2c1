/*
 * Handles a successful empty calibration reply by clearing progress and parsing the response off
 * the main thread. It then stores the value in the screen content, shows it with a success
 * snackbar and restarts auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.R
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdCalibrateEmpty

internal suspend fun TdBleSettingsPresenterImpl.onCalibrateEmptySuccess(event: BleCommandEvent) {
    setProgressState(false)
    // Only the parsing runs on Dispatchers.Default, and the view calls below run back on the
    // caller's dispatcher.
    val calibratedEmpty = withContext(Dispatchers.Default){
        val command = BleRespTdCalibrateEmpty(event.command.suffix)
        command.handleResponse(event.command.getResponseString())
       command.calibratedEmpty
    }

    screenContent.updateByCalibrateEmptyResponse(calibratedEmpty)
    view?.setEmptyValue(calibratedEmpty)
    view?.showSnackBar(R.string.value_calibrate_successfully, null)
   // Restarted only after the new value has been stored and shown.
   startAutoUpdateOptionalData()
}
