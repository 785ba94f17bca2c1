package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

/**
 * Action that shows progress when time synchronization starts
 */
class SynchronizeTimeStartedFirst(private val presenter: TdOnlineBleDeviceDataPresenterImpl) : () -> Unit {
    override fun invoke() {
        // Only sets the flag; OnCompleteResponseUpdate is what clears it.
        presenter.setProgressState(true)
    }
}
