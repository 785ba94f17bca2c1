/*
 * Wraps the presenter's disconnect handling in a standalone action object.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

internal class DisconnectDeviceAction(
        private val presenter: TdBleBlackBoxPresenterImpl) {

    fun run() {
        presenter.handleDisconnectDevice()
    }
}
