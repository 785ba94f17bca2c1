package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

/** Функция для установки переменной состояния взаимодействия с датчиком */
internal class SetCommunicatedWithSensorTrue(private val presenter: I5SensorsPPresenterImpl) :
    () -> Unit {

    override fun invoke() {
        // The response handlers set this flag back to false.
        presenter.setCommunicatedWithSensorState(true)
    }
}
