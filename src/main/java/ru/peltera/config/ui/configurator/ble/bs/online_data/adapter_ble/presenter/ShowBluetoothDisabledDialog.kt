/*
 * Sets the progress state in the presenter's screen content first. Then, only if a view is
 * attached, it shows progress and the Bluetooth-disabled dialog.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

internal class ShowBluetoothDisabledDialog(private val presenter: BsBleOnlineDataPresenterImpl) {

    operator fun invoke() {
        presenter.screenContent.setProgressState(true, null)
        presenter.view?.run {
            showProgress()
            showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
        }
    }
}
