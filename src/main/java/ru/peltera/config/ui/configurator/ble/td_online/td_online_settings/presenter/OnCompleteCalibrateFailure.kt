/*
 * Handles calibration failure: clears progress, shows the failure snackbar and restarts periodic
 * optional-data updates.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import ru.peltera.config.R

/** Ошибка калибровки — только уведомление. */
internal fun TdOnlineBleSettingsPresenterImpl.onCompleteCalibrateFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.value_calibrate_failure, null)
    startAutoUpdateOptionalData()
}
