/*
 * Handles a reloading failure by clearing the progress state and showing a failure snackbar.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

import ru.peltera.config.R

fun TdOnlineBleAdditionalFeaturesPresenterImpl.showReloadingFailure() {
    this.setProgressState(false)
    this.view?.showSnackBar(R.string.reloading_failure, null)
}
