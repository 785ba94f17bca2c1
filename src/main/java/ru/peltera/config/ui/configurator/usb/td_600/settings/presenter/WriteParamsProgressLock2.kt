/*
 * Stops automatic data updates, then shows the progress state, when invoked as a no-argument
 * callback.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

internal class WriteParamsProgressLock2(
    private val presenter: Td600UsbSettingsPresenterImpl
) : () -> Unit {

    override fun invoke() {
        presenter.stopAutoUpdateData()
        presenter.setProgressState(true)
    }

}
