/*
 * A no-argument callback that, when invoked, marks the presenter as communicating with the sensor.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

internal class CommunicatedWithSensorSetter(
    private val presenter: DuBleDeviceMenuPresenterImpl,
) : () -> Unit {
    override fun invoke() {
        presenter.setCommunicatedWithSensorState(true)
    }
}
