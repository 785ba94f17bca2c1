/*
 * Flags the shared screen content as disconnected and loading, then, if a view is attached, shows
 * it disconnected with progress and a disconnect dialog.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

internal class DeviceDisconnectAction(private val presenter: TdBleDeviceDataPresenterImpl) {
    suspend fun invoke() {
        presenter.screenContent.isConnected = false
        presenter.screenContent.isLoading = true

        presenter.view?.run {
            setConnectedState(false)
            showProgress()
            showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
        }
    }
}
