/*
 * Clears the progress state, then reports by snackbar that clearing the logs failed.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

import ru.peltera.config.R

internal fun TwBleAdditionalFeaturesPresenterImpl.showLogsDeletedFailed() {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_failed, null)
}
