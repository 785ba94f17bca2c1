/*
 * Marks the presenter's screen content as disconnected and loading, then shows progress and the
 * disconnect dialog if a view is attached.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

/**
 * Action that calls if sensor disconnected
 */
class OnBluetoothDeviceDisconnected(private val presenter: TdOnlineBleDeviceDataPresenterImpl) {
    operator fun invoke() {
        presenter.screenContent.run {
            isConnected = false
            isLoading = true
        }
        presenter.view?.run {
            showProgress()
            showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
        }
    }
}
