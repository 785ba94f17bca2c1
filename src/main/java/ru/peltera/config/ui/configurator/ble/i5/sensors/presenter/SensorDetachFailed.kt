/*
 * Handles a failed sensor detach: hides progress, shows a failure snackbar and resumes automatic
 * updates.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.R

internal fun I5SensorsPPresenterImpl.sensorDetachFailed() {
    setProgressState(false)
    view?.showSnackBar(R.string.sensor_detach_failure)
    startAutoUpdateData()
}
