/*
 * Marks the screen disconnected and loading, then, if a view is attached, shows progress and the
 * Bluetooth-off dialog.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

internal suspend fun TdOnlineBleDeviceMenuPresenterImpl.onBluetoothDisabled() {
    screenContent.isConnected = false
    screenContent.isLoading = true

    view?.apply {
        showProgress()
        showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
    }
}
