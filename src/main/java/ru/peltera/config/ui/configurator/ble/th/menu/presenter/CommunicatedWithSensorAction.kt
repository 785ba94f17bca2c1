/*
 * When invoked as a no-argument callback, sets the presenter's communicated-with-sensor state to
 * true.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

internal class CommunicatedWithSensorAction(
    private val presenter: ThBleDeviceMenuPresenterImpl
) : () -> Unit {

    override fun invoke() {
        presenter.setCommunicatedWithSensorState(true)
    }
}
