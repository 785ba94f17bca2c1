/*
 * When the device drops, marks the screen disconnected and loading, then shows progress and a
 * dialog.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import kotlinx.coroutines.launch

fun TwBleDeviceMenuPresenterImpl.showDeviceDisconnected() = launch {
    screenContent.isConnected = false
    screenContent.isLoading = true
    view?.apply {
        showProgress()
        showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
    }
}
