/*
 * After a successful detach, hides progress, shows a success snackbar and requests all sensor data
 * again.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.R

fun BsBleOnlineDataPresenterImpl.showDetachSuccess() {
    setProgressState(false)
    view?.showSnackBar(R.string.sensor_detach_success)
    // The callback only marks the sensor as communicated with, and automatic updates are not
    // restarted here.
    repository.sendCommandGetAllData(sensorService, false) {
        setCommunicatedWithSensorState(true)
    }
}
