/*
 * Calls setProgressState(false), shows the time-synchronized-success snackbar and restarts
 * auto-update; only the message differs from OnCompleteResponse12.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import ru.peltera.config.R

class OnCompleteResponse11 (private val presenter: TwBleDeviceMenuPresenterImpl){
    suspend operator fun invoke() {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.synchronized_time_success, null)
        presenter.startAutoUpdate()
    }
}
