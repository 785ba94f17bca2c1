/*
 * Handles a failed time-sync reply by hiding progress, showing a failure snackbar and restarting
 * auto update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import ru.peltera.config.R

fun TdBleDeviceDataPresenterImpl.completeResponseTimeSyncFailed() {
    setProgressState(false)
    view?.showSnackBar(R.string.synchronized_time_failed, null)
    startAutoUpdate()
}
