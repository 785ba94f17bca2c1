package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

/**
 * Action that calls if online data response is not complete
 */
class OnCompleteResponseError(private val presenter: TdOnlineBleDeviceDataPresenterImpl) {
    operator fun invoke() {
        presenter.setCommunicatedWithSensorState(false)
        presenter.view?.showSnackBar("Error response")
        // Auto-update is restarted after a failed response as well as a successful one.
        presenter.startAutoUpdate()
    }
}
