/*
 * Stops the progress indicator and reports that deleting logs failed.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import ru.peltera.config.R

internal fun ThBleBlackBoxPresenterImpl.onCompleteLogsDeletedFailed() {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_failed, null)
}
