/*
 * Listener contract whose single method receives each UsbSensorEvent passed to it.
 */
package ru.peltera.config.internal.service.usb

import ru.peltera.config.model.events.UsbSensorEvent

interface IUsbSensorEventCallback {
    fun onUsbSensorEvent(event: UsbSensorEvent)
}
