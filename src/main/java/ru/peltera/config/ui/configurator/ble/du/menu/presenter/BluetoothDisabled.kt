/*
 * Marks the screen disconnected and loading and, when a view is attached, shows progress and the
 * Bluetooth-disabled dialog.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

/**
 * Bluetooth отключен
 */
fun DuBleDeviceMenuPresenterImpl.onBluetoothDisabled() {
    screenContent.isConnected = false
    screenContent.isLoading = true
    if (view != null) {
        view!!.showProgress()
        view!!.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
    }
}
