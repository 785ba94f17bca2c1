/*
 * A no-argument function object that, when invoked, sets the presenter's progress state on.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

internal class ShowProgressAfterPasswordCallback(private val presenter: ThBleDeviceMenuPresenterImpl) : () -> Unit {
    override fun invoke() {
        presenter.setProgressState(true)
    }
}
