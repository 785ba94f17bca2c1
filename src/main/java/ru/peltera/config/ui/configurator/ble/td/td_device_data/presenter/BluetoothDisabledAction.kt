/*
 * Marks the view disconnected, shows progress and raises the Bluetooth-disabled dialog, and does
 * nothing without a view.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

internal class BluetoothDisabledAction(private val presenter: TdBleDeviceDataPresenterImpl) {
    suspend fun invoke() {
        presenter.view?.run {
            setConnectedState(false)
            showProgress()
            showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
        }
    }
}
