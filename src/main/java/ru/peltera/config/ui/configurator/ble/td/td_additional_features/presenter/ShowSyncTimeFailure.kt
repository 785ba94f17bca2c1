/*
 * Ends the progress indicator, then shows a snackbar saying time sync failed.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.R

fun TdBleAdditionalFeaturesPresenterImpl.showSyncTimeFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.synchronized_time_failed, null)
}
