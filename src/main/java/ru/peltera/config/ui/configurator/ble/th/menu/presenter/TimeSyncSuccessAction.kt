/*
 * After a successful time synchronization, hides progress, shows a success snackbar, then restarts
 * the presenter's auto-update.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import ru.peltera.config.R

internal class TimeSyncSuccessAction(private val presenter: ThBleDeviceMenuPresenterImpl) {

    fun run() {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.synchronized_time_success, null)
        presenter.startAutoUpdate()
    }
}
