/*
 * Forwards each USB command event to the presenter's command-response handler, so it can serve as
 * a plain function.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

import ru.peltera.config.model.events.UsbCommandEvent

internal class ServiceCommandCallback(
    private val presenter: Td600UsbSettingsPresenterImpl
) : (UsbCommandEvent) -> Unit {

    override fun invoke(event: UsbCommandEvent) {
        presenter.handleServiceCommandResponse(event)
    }

}
