/*
 * Zero-argument callback that switches the presenter's progress state on, always passing true.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

internal class SynchronizeTimeFirstProgressAction(
    private val presenter: TdBleDeviceDataPresenterImpl
) : () -> Unit {

    override fun invoke() {
        presenter.setProgressState(true)
    }

}
