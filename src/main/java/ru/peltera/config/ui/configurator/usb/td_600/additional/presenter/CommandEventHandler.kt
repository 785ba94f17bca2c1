/*
 * Forwards each USB command event to the presenter's handleServiceCommandResponse, so the
 * presenter can serve as a plain event callback.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.presenter

import ru.peltera.config.model.events.UsbCommandEvent

private class CommandEventHandler(
    private val receiver: Td600UsbAdditionalPresenterImpl) : (UsbCommandEvent) -> Unit
{
    override fun invoke(event: UsbCommandEvent) {
        receiver.handleServiceCommandResponse(event)
    }
}
