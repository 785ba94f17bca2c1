/*
 * Marks the sensor as password-protected, shows a dialog saying a password is installed, then
 * requests all data again with progress hidden first.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.R

fun BsBleOnlineDataPresenterImpl.showPasswordInstalled() {
    setProgressState(false)
    passwordManager.changePasswordState(true)
    view?.showDialogIsPasswordInstall(
        "DIALOG.PASSWORD_IS_INSTALL", R.string.sensor_have_password
    )
    // As in resetPasswordAndResend, the callback stops auto-update and turns progress on again.
    repository.sendCommandGetAllData(sensorService, true){
        stopAutoUpdateData()
        setProgressState(true)
    }
}
