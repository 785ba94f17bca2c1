/*
 * After a successful time sync, turns progress off, shows a success snackbar from a string
 * resource, and resumes automatic data updates.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

class ShowTimeSyncSuccessBlock(private val presenter: ThDeviceDataPresenterImpl) {

    operator fun invoke() {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(ru.peltera.config.R.string.synchronized_time_success, null)
        presenter.startAutoUpdateData()
    }
}
