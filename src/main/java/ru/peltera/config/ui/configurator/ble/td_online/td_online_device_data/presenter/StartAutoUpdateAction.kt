package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

/**
 * Action that marks communication with sensor when autoupdate runs
 */
class StartAutoUpdateAction(private val presenter: TdOnlineBleDeviceDataPresenterImpl) : () -> Unit {
    override fun invoke() {
        // Cleared again by OnCompleteResponseUpdate and OnCompleteResponseError when a response
        // arrives.
        presenter.setCommunicatedWithSensorState(true)
    }
}
