/*
 * Parses the all-data reply on Dispatchers.Default and stores it on the presenter, then shows it
 * on the indicator, hides progress and restarts auto-updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.model.events.BleCommandEvent

import timber.log.Timber

internal suspend fun I5WindowCellPresenterImpl.applyAllDataResponse(event: BleCommandEvent) {
    // The result is stored before the log and display lines read it.
    allDataResponse = withContext(Dispatchers.Default) { parseAllDataResponse(event) }
    Timber.d("BleRespI5GetAllData =\n $allDataResponse")
    allDataResponse?.let { setIndicatorValue(it) }
    view?.hideProgress()
    startAutoUpdateData()
}
