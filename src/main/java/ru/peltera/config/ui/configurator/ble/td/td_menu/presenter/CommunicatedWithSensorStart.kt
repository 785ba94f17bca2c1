/*
 * Callback that, when invoked, marks the presenter as communicating with the sensor.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

private class CommunicatedWithSensorStart(
    private val presenter: TdBleDeviceMenuPresenterImpl
): () -> Unit {
    override fun invoke() {
        presenter.setCommunicatedWithSensorState(true)
    }
}
