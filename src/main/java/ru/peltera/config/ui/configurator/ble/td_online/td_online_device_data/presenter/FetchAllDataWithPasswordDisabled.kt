/*
 * Marks password protection off, then requests all device data through the sensor service with the
 * current password, passing a callback that turns progress on.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

internal class FetchAllDataWithPasswordDisabled(private val presenter: TdOnlineBleDeviceDataPresenterImpl){
    operator fun invoke(){
        presenter.passwordManager.changePasswordState(false)
        presenter.repository.sendCommandGetAllData(presenter.sensorService,presenter.passwordManager.password,ShowProgressForUnlock(presenter))
    }
}
