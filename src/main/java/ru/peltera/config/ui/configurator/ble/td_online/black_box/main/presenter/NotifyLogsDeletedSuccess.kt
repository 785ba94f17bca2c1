/*
 * Stops the progress indicator and confirms to the user that the logs were deleted.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

import ru.peltera.config.R

internal fun TdOnlineBleBlackBoxPresenterImpl.notifyLogsDeletedSuccess() {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_success, null)
}
