/*
 * After fast tuning is enabled, starts the app-wide countdown service with 30, shows a success
 * snackbar and ends progress.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.App
import ru.peltera.config.R

fun TdBleAdditionalFeaturesPresenterImpl.enableFastTuningSuccess() {
    App.instance.startCountDownService(30)
    view?.showSnackBar(R.string.fast_tarirovka_mode_enable_success, null)
    setProgressState(false)
}
