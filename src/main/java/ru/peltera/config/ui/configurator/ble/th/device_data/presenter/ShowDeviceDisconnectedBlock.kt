/*
 * Marks the screen content disconnected and loading, then shows progress and the disconnect
 * dialog.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

class ShowDeviceDisconnectedBlock(private val presenter: ThDeviceDataPresenterImpl) {

    operator fun invoke() {
        val dialogTitle = "DIALOG.DEVICE_IS_DISCONNECT"
        presenter.screenContent.deviceIsDisconnected()
        presenter.screenContent.isLoading = true
        // The view is read once into a local, so the null check covers both calls below.
        val view = presenter.view
        if (view != null) {
            view.showProgress()
            view.showDialogDeviceIsDisconnect(dialogTitle)
        }
    }
}
