/*
 * Ends the progress indicator, then shows a snackbar saying log deletion failed.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import ru.peltera.config.R

fun TdBleAdditionalFeaturesPresenterImpl.showLogsDeletedFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_failed, null)
}
