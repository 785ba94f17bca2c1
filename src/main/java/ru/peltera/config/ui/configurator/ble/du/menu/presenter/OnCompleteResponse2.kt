/*
 * Handles a sensor reply that a password is set: marks the password as present, asks the view for
 * a password dialog, then requests all sensor data.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import android.annotation.SuppressLint
import ru.peltera.config.R

/**
 * Пароль установлен, получаем данные с сенсора
 * */
@SuppressLint("MissingPermission")
internal suspend fun DuBleDeviceMenuPresenterImpl.onCompleteResponse2() {
    setProgressState(false)
    passwordManager.changePasswordState(true)
    view?.showDialogIsPasswordInstall("DIALOG.PASSWORD_IS_INSTALL", R.string.sensor_have_password)
    repository.sendCommandGetAllData(sensorService) { setProgressState(true) }
}
