/*
 * Marks the screen content disconnected and loading, then, if a view is attached, shows progress
 * and the Bluetooth-disabled dialog with its title key.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

class ShowBluetoothDisabledBlock(private val presenter: ThDeviceDataPresenterImpl) {

    operator fun invoke() {
        val dialogTitle = "DIALOG.BLUETOOTH_IS_DISABLED"
        presenter.screenContent.deviceIsDisconnected()
        presenter.screenContent.isLoading = true
        val view = presenter.view
        if (view != null) {
            view.showProgress()
            view.showDialogBluetoothIsDisable(dialogTitle)
        }
    }
}
