/*
 * Parses the get-all-data response into allDataResponse, logs it, applies it to the window, hides
 * progress, then starts automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.i5.BleRespI5GetAllData

internal suspend fun I5WindowCellPresenterImpl.onCompleteResponse9(event: BleCommandEvent){
    // Parse the response off the main thread
    allDataResponse = withContext(Dispatchers.Default) {
        // The parser is built from the command's suffix and fills itself from the response string
        // before the result is assigned.
        BleRespI5GetAllData(event.command.suffix).also {
            it.handleResponse(event.command.getResponseString())
        }
    }
    Timber.d("BleRespI5GetAllData =\n $allDataResponse")
    allDataResponse?.let{ setWindowData(it) }
    view?.hideProgress()
    // Runs last, so automatic updates begin only after the parsed data has been applied to the
    // window.
    startAutoUpdateData()
}
