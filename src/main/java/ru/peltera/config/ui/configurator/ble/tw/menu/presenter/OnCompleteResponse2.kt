/*
 * Calls setProgressState(false) and sets password state to true, then shows the password-installed
 * dialog.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import ru.peltera.config.R

class OnCompleteResponse2 (private val presenter: TwBleDeviceMenuPresenterImpl){
    suspend operator fun invoke() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showDialogIsPasswordInstall("DIALOG.PASSWORD_IS_INSTALL", R.string.sensor_have_password)

        // As in OnCompleteResponse1, requests all data; the callback calls setProgressState(true).
        presenter.repository.sendCommandGetAllData(presenter.sensorService){
            presenter.setProgressState(true)
        }

    }
}
