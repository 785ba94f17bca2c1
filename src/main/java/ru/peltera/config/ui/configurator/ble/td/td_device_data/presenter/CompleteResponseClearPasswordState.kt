/*
 * Handles a cleared-password reply: hides progress, turns the password state off, then requests
 * all data, passing a callback that turns progress back on.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

fun TdBleDeviceDataPresenterImpl.completeResponseClearPasswordState() {
    setProgressState(false)
    passwordManager.changePasswordState(false)
    repository.sendCommandGetAllData(sensorService) { setProgressState(true) }
}
