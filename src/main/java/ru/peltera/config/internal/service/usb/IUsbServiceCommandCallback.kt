/*
 * Listener contract whose single method receives a UsbCommandEvent for a completed response.
 */
package ru.peltera.config.internal.service.usb

import ru.peltera.config.model.events.UsbCommandEvent

interface IUsbServiceCommandCallback {
    fun onCompleteResponse(event: UsbCommandEvent)
}
