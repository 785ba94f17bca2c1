/*
 * Handles a failed reply by clearing progress, showing a generic snackbar and restarting
 * auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

internal class ErrorResponseAction(private val presenter: TdBleDeviceDataPresenterImpl) {
    suspend fun invoke() {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar("Error response")
        presenter.startAutoUpdate()
    }
}
