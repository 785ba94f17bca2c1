/*
 * Handles a successful time synchronization: it clears the progress state, then shows a success
 * snackbar.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.R

fun TdOnlineBleAdditionalFeaturesPresenterImpl.showSyncTimeSuccess() {
    this.setProgressState(false)
    this.view?.showSnackBar(R.string.synchronized_time_success, null)
}
