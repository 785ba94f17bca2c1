/*
 * Shows progress and the Bluetooth-disabled dialog on any attached view; unlike a disconnect, it
 * leaves screen content unchanged.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

/**
 * Action that calls if bluetooth turned off
 */
class OnBluetoothDisabled(private val presenter: TdOnlineBleDeviceDataPresenterImpl) {
    operator fun invoke() {
        presenter.view?.run {
            showProgress()
            showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
        }
    }
}
