/*
 * After a failed sensor detach, hides progress, shows a failure snackbar and restarts automatic
 * data updates.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.R

fun BsBleOnlineDataPresenterImpl.showDetachFailureAndResumeUpdates() {
    setProgressState(false)
    view?.showSnackBar(R.string.sensor_detach_failure)
    startAutoUpdateData()
}
