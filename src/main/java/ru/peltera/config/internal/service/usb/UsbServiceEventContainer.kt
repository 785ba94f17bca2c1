/*
 * Adapts up to three optional lambdas into the three USB callback interfaces, so a caller can hand
 * them to the service as one object. Each property is built once, at construction. When its lambda
 * is null the property stays null, and attachCommunicationWithUI skips it, which leaves any
 * callback already attached for that kind in place. Each wrapper only forwards the event
 * unchanged.
 */
package ru.peltera.config.internal.service.usb

import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbServiceEvent

class UsbServiceEventContainer(
    handleServiceEvent: ((UsbServiceEvent) -> Unit)? = null,
    handleServiceCommandResponse: ((UsbCommandEvent) -> Unit)? = null,
    handleSensorEvent: ((UsbSensorEvent) -> Unit)? = null,
) {
    val serviceCallback: IUsbServiceEventCallback? = handleServiceEvent?.let { nonNullCallback ->
        object : IUsbServiceEventCallback {
            override fun onUsbServiceEvent(event: UsbServiceEvent) {
                nonNullCallback(event)
            }
        }
    }

    val commandCallback: IUsbServiceCommandCallback? = handleServiceCommandResponse?.let { nonNullCallback ->
        object : IUsbServiceCommandCallback {
            override fun onCompleteResponse(event: UsbCommandEvent) {
                nonNullCallback(event)
            }
        }
    }

    val sensorEventCallback: IUsbSensorEventCallback? = handleSensorEvent?.let { nonNullCallback ->
        object : IUsbSensorEventCallback {
            override fun onUsbSensorEvent(event: UsbSensorEvent) {
                nonNullCallback(event)
            }
        }
    }
}
