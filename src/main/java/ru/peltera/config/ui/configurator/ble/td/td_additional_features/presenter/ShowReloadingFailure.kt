/*
 * Ends the progress indicator, then shows a snackbar saying the reload failed.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.R

fun TdBleAdditionalFeaturesPresenterImpl.showReloadingFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.reloading_failure, null)
}
