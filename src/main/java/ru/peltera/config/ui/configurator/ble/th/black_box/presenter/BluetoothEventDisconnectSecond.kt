/*
 * Does the same as the first disconnect event: it delegates directly to the presenter's disconnect
 * handling.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

internal class BluetoothEventDisconnectSecond(
        private val presenter: ThBleBlackBoxPresenterImpl
) {
    fun run() {
        presenter.handleDisconnectDevice()
    }
}
