/*
 * A no-argument callback that turns the presenter's progress state on when invoked.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

internal class SynchronizeTimeShowProgress(
    private val presenter: TwBleDeviceMenuPresenterImpl
) : () -> Unit {
    override fun invoke() = presenter.setProgressState(true)
}
