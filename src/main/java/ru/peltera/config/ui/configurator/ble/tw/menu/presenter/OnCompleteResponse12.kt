/*
 * Calls setProgressState(false), shows the time-synchronized-failed snackbar and restarts
 * auto-update; only the message differs from OnCompleteResponse11.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import ru.peltera.config.R

class OnCompleteResponse12 (private val presenter: TwBleDeviceMenuPresenterImpl){
    suspend operator fun invoke() {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.synchronized_time_failed, null)
        presenter.startAutoUpdate()
    }
}
