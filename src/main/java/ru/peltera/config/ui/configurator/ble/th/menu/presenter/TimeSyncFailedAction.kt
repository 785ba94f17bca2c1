/*
 * After a failed time synchronization, hides progress, shows a failure snackbar, then restarts the
 * presenter's auto-update.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import ru.peltera.config.R

internal class TimeSyncFailedAction(private val presenter: ThBleDeviceMenuPresenterImpl) {

    fun run() {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.synchronized_time_failed, null)
        presenter.startAutoUpdate()
    }
}
