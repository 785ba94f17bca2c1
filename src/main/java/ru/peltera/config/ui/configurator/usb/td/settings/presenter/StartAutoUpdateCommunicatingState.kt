/*
 * Callback that sets the presenter's communicating-with-sensor state to true; it takes no
 * arguments.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

internal class StartAutoUpdateCommunicatingState(private val presenter: TdUsbSettingsPresenterImpl) : () -> Unit {
    override fun invoke() {
        presenter.setCommunicatingState(state = true)
    }
}
