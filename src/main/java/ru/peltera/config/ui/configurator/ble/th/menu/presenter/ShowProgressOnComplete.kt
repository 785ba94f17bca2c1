/*
 * A callback object whose single effect when invoked is enabling presenter progress.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

internal class ShowProgressOnComplete(private val presenter: ThBleDeviceMenuPresenterImpl) : () -> Unit {
    override fun invoke() {
        presenter.setProgressState(true)
    }
}
