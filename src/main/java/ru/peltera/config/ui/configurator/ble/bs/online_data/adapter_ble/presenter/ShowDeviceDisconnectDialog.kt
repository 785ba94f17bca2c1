/*
 * Sets the progress state in the presenter's screen content first. Then, only if a view is
 * attached, it shows progress and the device-disconnected dialog.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

internal class ShowDeviceDisconnectDialog(private val presenter: BsBleOnlineDataPresenterImpl) {

    operator fun invoke() {
        presenter.screenContent.setProgressState(true, null)
        presenter.view?.run {
            showProgress()
            showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
        }
    }
}
