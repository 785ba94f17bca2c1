/*
 * Handles a successful sensor detach: hides progress and confirms it. It then requests all data,
 * passing a block that halts auto-update and shows progress.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import ru.peltera.config.R

internal fun I5SensorsPPresenterImpl.sensorDetachSucceeded() {
    setProgressState(false)
    view?.showSnackBar(R.string.sensor_detach_success)
    repository.sendCommandGetAllData(sensorService, false) {
        stopAutoUpdateData()
        setProgressState(true)
    }
}
