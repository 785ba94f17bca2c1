/*
 * Routes events from the service to at most one UI callback per kind, caching each event first.
 * receiveEvent stores the event and then delivers it if a callback of that kind is attached.
 * Events that arrive with no callback are therefore not lost, though only the latest of each kind
 * survives. attachCallback replaces the earlier callback of that kind and replays the cached event
 * to the new one.
 */
package ru.peltera.config.internal.service.usb

import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbServiceEvent

class UsbServiceOnCallbackCommunicationWithUi {
    private val serviceCache = UsbServiceOnCallbackCache()

    private var usbEventCallback: IUsbServiceEventCallback? = null
    private var usbCommandCallback: IUsbServiceCommandCallback? = null
    private var usbSensorCallback: IUsbSensorEventCallback? = null

    fun attachCallback(serviceCallback: IUsbServiceEventCallback) {
        usbEventCallback = serviceCallback
        serviceCache.restore(serviceCallback)
    }

    fun attachCallback(commandCallback: IUsbServiceCommandCallback) {
        usbCommandCallback = commandCallback
        serviceCache.restore(commandCallback)
    }

    fun attachCallback(sensorCallback: IUsbSensorEventCallback) {
        usbSensorCallback = sensorCallback
        serviceCache.restore(sensorCallback)
    }

    fun receiveEvent(event: UsbServiceEvent) {
        // Caching comes before delivery and happens whether or not a callback is attached.
        serviceCache.cacheEvent(event)
        usbEventCallback?.onUsbServiceEvent(event)
    }

    fun receiveEvent(event: UsbCommandEvent) {
        serviceCache.cacheEvent(event)
        usbCommandCallback?.onCompleteResponse(event)
    }

    fun receiveEvent(event: UsbSensorEvent) {
        serviceCache.cacheEvent(event)
        usbSensorCallback?.onUsbSensorEvent(event)
    }

    /**
     * Unlike detachAllEventCallbacks, this also empties the cache, so a callback attached
     * afterwards gets no replay.
     */
    fun release() {
        detachAllEventCallbacks()
        serviceCache.release()
    }

    fun detachAllEventCallbacks() {
        usbEventCallback = null
        usbCommandCallback = null
        usbSensorCallback = null
    }
}
