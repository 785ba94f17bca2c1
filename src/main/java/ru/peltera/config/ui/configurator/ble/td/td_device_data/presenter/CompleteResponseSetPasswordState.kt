/*
 * Handles a set-password-state reply: hides progress, turns the password state on, then requests
 * all data, passing a callback that turns progress back on.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

fun TdBleDeviceDataPresenterImpl.completeResponseSetPasswordState() {
    setProgressState(false)
    passwordManager.changePasswordState(true)
    repository.sendCommandGetAllData(sensorService) { setProgressState(true) }
}
