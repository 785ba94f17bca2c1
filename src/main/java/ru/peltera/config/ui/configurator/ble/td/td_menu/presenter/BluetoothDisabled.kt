/*
 * Reacts to the Bluetooth adapter turning off: marks the screen disconnected and loading, then
 * shows progress and a dialog.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

/** Отключен Bluetooth адаптер. */
internal suspend fun TdBleDeviceMenuPresenterImpl.onBluetoothDisabled() {
    screenContent.apply {
        isConnected = false
        isLoading = true
    }
    view?.apply {
        showProgress()
        showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
    }
}
