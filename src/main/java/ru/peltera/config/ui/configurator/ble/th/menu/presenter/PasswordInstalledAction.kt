/*
 * Runs when the sensor already has a password: hides progress, sets the password state, shows a
 * dialog, then requests all data.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import ru.peltera.config.R

internal class PasswordInstalledAction(private val presenter: ThBleDeviceMenuPresenterImpl) {

    fun run() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showDialogIsPasswordInstall("DIALOG.PASSWORD_IS_INSTALL", R.string.sensor_have_password)
        // When the repository invokes this callback, progress is turned back on.
        presenter.repository.sendCommandGetAllData(presenter.sensorService, ShowProgressAfterPasswordCallback(presenter))
    }
}
