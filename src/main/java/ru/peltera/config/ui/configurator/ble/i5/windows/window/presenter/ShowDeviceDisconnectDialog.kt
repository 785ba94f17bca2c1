/*
 * Hides the keyboard, then shows the device-disconnected dialog; both calls are skipped when no
 * view is attached.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

@ExperimentalStdlibApi
@ExperimentalUnsignedTypes
internal suspend fun I5WindowCellPresenterImpl.showDeviceDisconnectDialog() {
    view?.hideKeyboard()
    view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
}
