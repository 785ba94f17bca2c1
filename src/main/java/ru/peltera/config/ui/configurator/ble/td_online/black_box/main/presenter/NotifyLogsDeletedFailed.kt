/*
 * Stops the progress indicator and tells the user that deleting the logs failed.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

import ru.peltera.config.R

internal fun TdOnlineBleBlackBoxPresenterImpl.notifyLogsDeletedFailed() {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_failed, null)
}
