/*
 * On a failed log deletion, stops the progress state and shows a failure snackbar.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import ru.peltera.config.R

internal fun TdOnlineBleLoggerPresenterImpl.onDeleteLogsFailed() {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_failed, null)
}
