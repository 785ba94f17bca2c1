/*
 * Same state change as bluetoothDisabled, but the view shows the device-disconnected dialog
 * instead.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

internal fun ThBleDeviceMenuPresenterImpl.deviceDisconnect() {
    screenContent.isConnected = false
    screenContent.isLoading = true
    view?.showProgress()
    view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
}
