/*
 * Stops auto-update, hides the keyboard, then shows the device-disconnected dialog.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

private fun I5BleCellSettingsPresenterImpl.onDeviceDisconnected(){
    stopAutoUpdateData()
    view?.hideKeyboard()
    view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
}
