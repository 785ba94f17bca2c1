/*
 * Ends the progress state and shows a snackbar when deleting logs fails.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import ru.peltera.config.R

internal fun TdBleBlackBoxPresenterImpl.onLogsDeletedFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_failed, null)
}
