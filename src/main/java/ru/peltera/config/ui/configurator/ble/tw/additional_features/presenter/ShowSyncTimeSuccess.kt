/*
 * Clears the progress state, then confirms by snackbar that time sync succeeded.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.R

internal fun TwBleAdditionalFeaturesPresenterImpl.showSyncTimeSuccess() {
    setProgressState(false)
    view?.showSnackBar(R.string.synchronized_time_success, null)
}
