/*
 * Listener contract whose single method receives each UsbServiceEvent passed to it.
 */
package ru.peltera.config.internal.service.usb

import ru.peltera.config.model.events.UsbServiceEvent

interface IUsbServiceEventCallback {
    fun onUsbServiceEvent(event: UsbServiceEvent)
}
