/*
 * Marks the password state true, shows the password-installed dialog, then requests all data
 * again.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

fun ThDeviceDataPresenterImpl.completeResponseSetPassword(){
    passwordManager.changePasswordState(true)
    // The all-data reply removes this dialog by its tag when the sensor's time needs syncing.
    view?.showDialogIsPasswordInstall(tag = "DIALOG.PASSWORD_IS_INSTALL")
    repository.sendCommandGetAllData(sensorService) { setProgressState(isShowProgress = true) }
}
