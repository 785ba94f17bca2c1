/*
 * A no-argument callback that, when invoked, sets the presenter's communicated-with-sensor state
 * to true.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

internal class CommunicatedWithSensorMark(
    private val presenter: TwBleDeviceMenuPresenterImpl
) : () -> Unit {
    override fun invoke() = presenter.setCommunicatedWithSensorState(true)
}
