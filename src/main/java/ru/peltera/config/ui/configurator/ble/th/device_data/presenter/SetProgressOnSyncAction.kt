/*
 * Callback that puts the presenter into its progress state each time it is invoked.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

class SetProgressOnSyncAction(private val presenter: ThDeviceDataPresenterImpl) : () -> Unit {

    override fun invoke() {
        presenter.setProgressState(true)
    }
}
