/*
 * After a password reset, marks the password state false, then requests all data again with
 * progress shown.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

fun ThDeviceDataPresenterImpl.completeResponseResetPassword(){
    passwordManager.changePasswordState(false )
    repository.sendCommandGetAllData(sensorService) { setProgressState(isShowProgress = true) }
}
