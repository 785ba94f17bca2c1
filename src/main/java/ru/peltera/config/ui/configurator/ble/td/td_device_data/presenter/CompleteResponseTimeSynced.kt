/*
 * Handles a successful time-sync reply by hiding progress, showing a success snackbar and
 * restarting auto update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import ru.peltera.config.R

fun TdBleDeviceDataPresenterImpl.completeResponseTimeSynced() {
    setProgressState(false)
    view?.showSnackBar(R.string.synchronized_time_success, null)
    startAutoUpdate()
}
