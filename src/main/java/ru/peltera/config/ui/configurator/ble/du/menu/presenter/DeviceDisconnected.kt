/*
 * Sets the same screen state as the Bluetooth-disabled handler, but the attached view shows the
 * device-disconnected dialog.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

/**
 * Устройство отключено
 */
fun DuBleDeviceMenuPresenterImpl.onDeviceDisconnected() {
    screenContent.isConnected = false
    screenContent.isLoading = true
    if (view != null) {
        view!!.showProgress()
        view!!.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
    }
}
