/*
 * Forwards a disconnect event straight to the presenter's disconnect handling.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

internal class BluetoothEventDisconnectFirst(
        private val presenter: ThBleBlackBoxPresenterImpl
) {
    fun run() {
        presenter.handleDisconnectDevice()
    }
}
