/*
 * Stops the progress indicator and reports that the logs were deleted.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import ru.peltera.config.R

internal fun ThBleBlackBoxPresenterImpl.onCompleteLogsDeletedSuccess() {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_success, null)
}
