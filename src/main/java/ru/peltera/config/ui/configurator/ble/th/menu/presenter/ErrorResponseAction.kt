/*
 * Handles an error response by clearing the sensor-communication flag, showing a fixed snackbar
 * message, then restarting auto-update.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

internal class ErrorResponseAction(private val presenter: ThBleDeviceMenuPresenterImpl) {

    fun run() {
        presenter.setCommunicatedWithSensorState(false)
        presenter.view?.showSnackBar("Error response")
        presenter.startAutoUpdate()
    }
}
