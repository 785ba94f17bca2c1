/*
 * Marks the screen disconnected and loading, then, if a view is attached, shows progress and the
 * device-disconnected dialog.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

internal suspend fun TdOnlineBleDeviceMenuPresenterImpl.onBluetoothDisconnected() {
    screenContent.isConnected = false
    screenContent.isLoading = true

    view?.apply {
        showProgress()
        showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
    }
}
