/*
 * On a failed response, clears the communicating flag, shows a fixed snackbar when a view exists,
 * and restarts automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

class ShowErrorResponseBlock(private val presenter: ThDeviceDataPresenterImpl) {

    operator fun invoke() {
        presenter.setCommunicatedState(false)
        presenter.view?.showSnackBar("Error response")
        presenter.startAutoUpdateData()
    }
}
