/*
 * Parameterless callback that, on each call, marks the presenter as communicating with the sensor
 * by passing true.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

/**
 * Установка состояния связи с датчиком
 */
internal class SetCommunicatedWithSensorState(
    private val presenter: I5SensorsPPresenterImpl
): () -> Unit {

    override fun invoke() {
        presenter.setCommunicatedWithSensorState(true)
    }

}
