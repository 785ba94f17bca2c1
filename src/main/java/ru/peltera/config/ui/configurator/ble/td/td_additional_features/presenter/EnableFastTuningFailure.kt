/*
 * Reports a failed fast-tuning enable with a snackbar and ends the progress indicator.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.R

fun TdBleAdditionalFeaturesPresenterImpl.enableFastTuningFailure() {
    view?.showSnackBar(R.string.fast_tarirovka_mode_enable_failure, null)
    setProgressState(false)
}
