/*
 * Handles auto-calibration failure: clears progress, shows the calibration failure snackbar, then
 * restarts periodic optional-data updates.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import ru.peltera.config.R

/** Ошибка калибровки — только уведомление. */
internal fun TdOnlineBleSettingsPresenterImpl.onCompleteAutoCalibrateFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.value_calibrate_failure, null)
    startAutoUpdateOptionalData()
}
