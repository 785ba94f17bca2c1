/*
 * After a failed calibration, clears progress, shows a failure snackbar and restarts optional-data
 * auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.R

internal fun TdBleSettingsPresenterImpl.onCalibrateFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.value_calibrate_failure, null)
    startAutoUpdateOptionalData()
}
