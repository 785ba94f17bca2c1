/*
 * When the sensor reports that a password is already installed, this marks the password state as
 * true, shows a dialog about it and requests all device data.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import ru.peltera.config.R

internal suspend fun TdBleDeviceMenuPresenterImpl.completeResponsePasswordInstalled() {
    setProgressState(false)
    passwordManager.changePasswordState(true)
    view?.showDialogIsPasswordInstall("DIALOG.PASSWORD_IS_INSTALL", R.string.sensor_have_password)

    // The block passed here turns progress back on.
    repository.sendCommandGetAllData(sensorService) {
        setProgressState(true)
    }
}
