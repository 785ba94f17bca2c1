/*
 * Handles a calibration failure the same way as the repeated case: progress off, failure snackbar,
 * then optional-data auto-update restarted.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.R

fun TdBleSettingsPresenterImpl.calibrateFailedUpdate() {
    setProgressState(false)
    view?.showSnackBar(R.string.value_calibrate_failure, null)
    startAutoUpdateOptionalData()
}
