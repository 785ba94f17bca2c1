/*
 * Handles an error reply by marking the sensor as not communicating, showing a fixed message and
 * restarting auto update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

fun TdBleDeviceDataPresenterImpl.completeResponseError() {
    setCommunicatedWithSensorState(false)
    view?.showSnackBar("Error response")
    startAutoUpdate()
}
