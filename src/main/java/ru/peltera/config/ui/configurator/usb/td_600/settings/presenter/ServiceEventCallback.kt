/*
 * Forwards each USB service event to the presenter's service-event handler, so it can serve as a
 * plain function.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

import ru.peltera.config.model.events.UsbServiceEvent

internal class ServiceEventCallback(
    private val presenter: Td600UsbSettingsPresenterImpl
) : (UsbServiceEvent) -> Unit {

    override fun invoke(event: UsbServiceEvent) {
        presenter.handleServiceEvent(event)
    }

}
