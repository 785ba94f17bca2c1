/*
 * Zero-argument callback that marks the presenter as having communicated with the sensor, always
 * passing true.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

internal class SetCommunicatedWithSensorStateAction(
    private val presenter: TdBleDeviceDataPresenterImpl
) : () -> Unit {

    override fun invoke() {
        presenter.setCommunicatedWithSensorState(true)
    }

}
