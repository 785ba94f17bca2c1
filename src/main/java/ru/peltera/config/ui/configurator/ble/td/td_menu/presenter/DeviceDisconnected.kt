/*
 * Reacts to a lost device connection: marks the screen disconnected and loading, then shows
 * progress and a dialog.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

/** Потеря соединения с устройством. */
internal suspend fun TdBleDeviceMenuPresenterImpl.onDeviceDisconnected() {
    screenContent.apply {
        isConnected = false
        isLoading = true
    }
    view?.apply {
        showProgress()
        showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
    }
}
