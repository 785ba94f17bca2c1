/*
 * Runs the same steps as the other failure handlers: clears progress, shows the calibration
 * failure snackbar, resumes periodic updates.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import ru.peltera.config.R

/** Ошибка калибровки — только уведомление. */
internal fun TdOnlineBleSettingsPresenterImpl.onCompleteCalibrateFailureRepeat() {
    setProgressState(false)
    view?.showSnackBar(R.string.value_calibrate_failure, null)
    startAutoUpdateOptionalData()
}
