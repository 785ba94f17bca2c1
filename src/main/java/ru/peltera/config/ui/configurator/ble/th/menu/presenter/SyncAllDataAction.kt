/*
 * Hides progress, clears the password state, then asks the repository for all sensor data with a
 * callback that turns progress on.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

internal class SyncAllDataAction(private val presenter: ThBleDeviceMenuPresenterImpl) {

    fun run() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePasswordState(false)
        presenter.repository.sendCommandGetAllData(presenter.sensorService, ShowProgressOnComplete(presenter))
    }
}
