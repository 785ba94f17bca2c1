/*
 * Turns off progress, then shows the log-deletion failure message when a view is attached.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R

internal fun ThSettingsPresenterImpl.clearLogsFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_failed, null)
}
