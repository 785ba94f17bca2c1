/*
 * Calls setProgressState(false), sets password state to false, then requests all sensor data with
 * a callback that calls setProgressState(true).
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

class OnCompleteResponse1 (private val presenter: TwBleDeviceMenuPresenterImpl){
    suspend operator fun invoke() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePasswordState(false)

        presenter.repository.sendCommandGetAllData(presenter.sensorService){
            presenter.setProgressState(true)
        }
    }

}
