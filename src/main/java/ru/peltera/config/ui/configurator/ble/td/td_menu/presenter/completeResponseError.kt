/*
 * On an error response from the sensor, sets the communicated-with-sensor state to false, shows a
 * plain error snackbar and restarts auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

internal suspend fun TdBleDeviceMenuPresenterImpl.completeResponseError() {
    setCommunicatedWithSensorState(false)

    view?.showSnackBar("Error response")

    //Активировать автообновление
    startAutoUpdate()
}
