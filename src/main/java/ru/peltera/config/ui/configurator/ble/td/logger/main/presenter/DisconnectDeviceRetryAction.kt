/*
 * Calls the same presenter disconnect handler as DisconnectDeviceAction, adding nothing
 * retry-specific.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

internal class DisconnectDeviceRetryAction(
        private val presenter: TdBleBlackBoxPresenterImpl) {

    fun run() {
        presenter.handleDisconnectDevice()
    }
}
