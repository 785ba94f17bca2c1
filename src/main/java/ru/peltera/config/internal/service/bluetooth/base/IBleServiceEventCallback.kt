/*
 * Listener for BLE service events; every method has an empty default, so an implementer overrides
 * only the events it needs.
 */
package ru.peltera.config.internal.service.bluetooth.base

import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.model.events.BleStableStateEvent

interface IBleServiceEventCallback {
    fun onBluetoothEvent(event: BleEvent) {}
    fun onStableStateChange(event: BleStableStateEvent) {}
    fun onRssiValueChange(event: BleRssiEvent) {}
}
