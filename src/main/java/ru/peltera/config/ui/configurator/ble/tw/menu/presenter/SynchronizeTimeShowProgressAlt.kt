/*
 * A no-argument callback that sets the presenter's progress state to true on each invocation.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

internal class SynchronizeTimeShowProgressAlt(
    private val presenter: TwBleDeviceMenuPresenterImpl
) : () -> Unit {
    override fun invoke() = presenter.setProgressState(true)
}
