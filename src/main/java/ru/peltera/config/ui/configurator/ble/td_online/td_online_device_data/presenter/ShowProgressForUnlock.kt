/*
 * A function-value callback that turns the presenter's progress indicator on, used by the
 * password-disabled fetch.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

internal class ShowProgressForUnlock(private val presenter: TdOnlineBleDeviceDataPresenterImpl):()->Unit{
    override fun invoke() {
        presenter.setProgressState(true)
    }

}
