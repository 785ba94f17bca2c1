/*
 * No-argument action that sets the presenter's communicated-with-sensor state to true each time it
 * is invoked.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

internal class SetCommunicatedWithSensorStateAction(private val presenter: BsBleOnlineDataPresenterImpl) : () -> Unit {
    override fun invoke() {
        presenter.setCommunicatedWithSensorState(true)
    }
}
