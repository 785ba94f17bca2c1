/*
 * Applies a successful FULL calibration: stops progress, parses the calibrated FULL from the
 * response, stores it in screen content and the view, confirms, then resumes updates.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.R
import ru.peltera.config.model.events.BleCommandEvent

/** Калибровка FULL успешно завершена — читаем значение FULL из ответа. */
internal suspend fun TdOnlineBleSettingsPresenterImpl.onCompleteCalibrateSuccess(event: BleCommandEvent) {
    setProgressState(false)
    // Parsing runs on the Default dispatcher, and a null result is passed on unchanged.
    val calibratedFull = withContext(Dispatchers.Default) { calibratedFullFromResponse(event = event) }
    screenContent.updateByCalibrateFullResponse(calibratedFull)
    view?.setFullValue(calibratedFull)
    view?.showSnackBar(R.string.value_calibrate_successfully, null)
    startAutoUpdateOptionalData()
}
