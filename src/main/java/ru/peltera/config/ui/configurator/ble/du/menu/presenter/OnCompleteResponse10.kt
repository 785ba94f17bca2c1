/*
 * Handles a sensor error reply: marks communication as failed, shows a message, then restarts
 * auto-update.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

/**
 * Сенсор вернул ошибку
 * */
internal suspend fun DuBleDeviceMenuPresenterImpl.onCompleteResponse10() {
    setCommunicatedWithSensorState(false)
    view?.showSnackBar("Error response")
    startAutoUpdate()
}
