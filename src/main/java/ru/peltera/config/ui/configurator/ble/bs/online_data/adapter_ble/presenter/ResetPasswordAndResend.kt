/*
 * Clears the stored password and its flag, then requests all data again with progress hidden
 * first.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

fun BsBleOnlineDataPresenterImpl.resetPasswordAndResend() {
    setProgressState(false)
    passwordManager.changePasswordState(false)
    passwordManager.changePassword("")
    // The callback stops auto-update and turns progress back on.
    repository.sendCommandGetAllData(sensorService, true){
        stopAutoUpdateData()
        setProgressState(true)
    }
}
