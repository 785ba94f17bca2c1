/*
 * Hides the keyboard, then shows the Bluetooth-disabled dialog; both calls are skipped when no
 * view is attached.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

@ExperimentalStdlibApi
@ExperimentalUnsignedTypes
internal suspend fun I5WindowCellPresenterImpl.showBluetoothDisabledDialog() {
    view?.hideKeyboard()
    view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
}
