/*
 * A no-argument callback that switches the presenter's progress state on when run.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

class SetProgressOnDialogAction(private val presenter: ThDeviceDataPresenterImpl) : () -> Unit {

    override fun invoke() {
        presenter.setProgressState(true)
    }
}
