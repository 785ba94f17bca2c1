/*
 * Handles a Bluetooth disconnect event through the presenter's shared device-disconnect handling.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

internal fun TdOnlineBleBlackBoxPresenterImpl.disconnectOnBluetoothEvent() {
    handleDisconnectDevice()
}
