/*
 * Marks the screen disconnected and loading, shows progress, and asks the view for the
 * Bluetooth-disabled dialog.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

internal fun ThBleDeviceMenuPresenterImpl.bluetoothDisabled() {
    screenContent.isConnected = false
    screenContent.isLoading = true
    view?.showProgress()
    view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
}
