/*
 * Handles a calibration failure reported again: hides the progress indicator, shows the
 * calibration-failure snackbar and resumes optional-data auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.R

fun TdBleSettingsPresenterImpl.calibrateFailedAgainUpdate() {
    setProgressState(false)
    view?.showSnackBar(R.string.value_calibrate_failure, null)
    startAutoUpdateOptionalData()
}
