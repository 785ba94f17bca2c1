package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

/** Устанавливает состояние, в котором выполняется коммуникация с устройством по связи Bluetooth */
class SetCommunicatedStateAction(
    private val presenter: ThDeviceDataPresenterImpl
) : Function0<Unit> {
    /**
     * Sets the communicating flag to true and fits the () -> Unit action slot of the repository
     * send methods.
     */
    override fun invoke() { presenter.setCommunicatedState(true) }
}
