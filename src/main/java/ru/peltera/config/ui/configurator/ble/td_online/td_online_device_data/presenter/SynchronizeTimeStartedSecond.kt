package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

/**
 * Action that shows progress when time synchronization starts
 */
class SynchronizeTimeStartedSecond(private val presenter: TdOnlineBleDeviceDataPresenterImpl) : () -> Unit {
    override fun invoke() {
        // Same effect as SynchronizeTimeStartedFirst; both only set progressState to true.
        presenter.setProgressState(true)
    }
}
