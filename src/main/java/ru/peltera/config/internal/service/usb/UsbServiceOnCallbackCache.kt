/*
 * Keeps only the most recent event of each of the three kinds, so a callback attached later can
 * still receive the last one it missed. Each cacheEvent overwrites the earlier value of its kind.
 * restore does nothing when that kind has nothing cached, and it does not clear the slot, so the
 * same event can be replayed to several callbacks in turn. release empties all three slots.
 */
package ru.peltera.config.internal.service.usb

import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbServiceEvent

internal class UsbServiceOnCallbackCache {
    private var serviceEvent:UsbServiceEvent? = null
    private var commandEvent:UsbCommandEvent? = null
    private var sensorEvent:UsbSensorEvent? = null

    fun cacheEvent(event:UsbServiceEvent) {
        serviceEvent = event
    }

    fun cacheEvent(event:UsbCommandEvent) {
        commandEvent = event
    }

    fun cacheEvent(event:UsbSensorEvent) {
        sensorEvent = event
    }

    fun restore(callback:IUsbServiceEventCallback) {
        serviceEvent?.let {
            callback.onUsbServiceEvent(it)
        }
    }

    fun restore(callback:IUsbServiceCommandCallback) {
        commandEvent?.let {
            callback.onCompleteResponse(it)
        }
    }

    fun restore(callback:IUsbSensorEventCallback) {
        sensorEvent?.let {
            callback.onUsbSensorEvent(it)
        }
    }

    fun release() {
        commandEvent = null
        serviceEvent = null
        sensorEvent = null
    }
}
