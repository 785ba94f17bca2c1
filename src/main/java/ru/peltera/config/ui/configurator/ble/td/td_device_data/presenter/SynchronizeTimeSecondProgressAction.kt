/*
 * Zero-argument callback that, like the first progress action, switches the presenter's progress
 * state on.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

internal class SynchronizeTimeSecondProgressAction(
    private val presenter: TdBleDeviceDataPresenterImpl
) : () -> Unit {

    override fun invoke() {
        presenter.setProgressState(true)
    }

}
