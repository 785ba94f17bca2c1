/*
 * Handles a failed time synchronization: it clears the progress state, then shows a failure
 * snackbar.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.R

fun TdOnlineBleAdditionalFeaturesPresenterImpl.showSyncTimeFailed() {
    this.setProgressState(false)
    this.view?.showSnackBar(R.string.synchronized_time_failed, null)
}
