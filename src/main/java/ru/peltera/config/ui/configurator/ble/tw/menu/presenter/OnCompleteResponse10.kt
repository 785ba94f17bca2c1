/*
 * Sets the communicated-with-sensor state to false, shows an "Error response" snackbar, and
 * restarts auto-update.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

class OnCompleteResponse10 (private val presenter: TwBleDeviceMenuPresenterImpl){
    suspend operator fun invoke() {
        presenter.setCommunicatedWithSensorState(false)
        presenter.view?.showSnackBar("Error response")
        presenter.startAutoUpdate()
    }
}
