/*
 * Handles a sensor reply that no password is set by marking the password absent and requesting all
 * sensor data.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import android.annotation.SuppressLint

/**
 * Пароль не установлен, получаем данные с сенсора
 * */
@SuppressLint("MissingPermission")
internal suspend fun DuBleDeviceMenuPresenterImpl.onCompleteResponse1() {
    setProgressState(false)
    passwordManager.changePasswordState(false)
    repository.sendCommandGetAllData(sensorService) { setProgressState(true) }
}
