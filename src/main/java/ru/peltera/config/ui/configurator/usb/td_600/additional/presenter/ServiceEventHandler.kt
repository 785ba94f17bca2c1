/*
 * Passes each USB service event straight to the presenter's handleServiceEvent, adapting the
 * presenter to a function type that takes a service event.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.presenter

import ru.peltera.config.model.events.UsbServiceEvent

private class ServiceEventHandler(
    private val receiver: Td600UsbAdditionalPresenterImpl) : (UsbServiceEvent) -> Unit {
    override fun invoke(event: UsbServiceEvent) {
        receiver.handleServiceEvent(event)
    }
}
