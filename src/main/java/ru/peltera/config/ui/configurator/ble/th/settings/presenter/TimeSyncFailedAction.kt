/*
 * Turns progress off and reports failed time synchronisation in a snackbar.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R

internal fun ThSettingsPresenterImpl.TimeSyncFailedAction() {
    setProgressState(false)
    view?.showSnackBar(R.string.synchronized_time_failed, null)
}
