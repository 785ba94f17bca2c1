/*
 * Stops auto-update, hides the keyboard, then shows the Bluetooth-disabled dialog.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

private fun I5BleCellSettingsPresenterImpl.onBluetoothDisabled(){
    stopAutoUpdateData()
    view?.hideKeyboard()
    view?.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
}
