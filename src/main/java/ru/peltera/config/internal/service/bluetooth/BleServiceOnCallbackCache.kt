/*
 * Keeps the latest event of each BLE callback kind so that a callback attached later can catch up.
 * Each cache method overwrites one slot and keeps only the newest event. The restore methods
 * replay the non-null slots onto a command or event callback. Release empties the command, BLE and
 * RSSI slots.
 */
package ru.peltera.config.internal.service.bluetooth

import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleRssiEvent
import ru.peltera.config.model.events.BleStableStateEvent

class BleServiceOnCallbackCache {

    /**
     * Each field holds one event and stays null until it is first cached; a newer event replaces
     * the older one.
     */
    private var bleCompleteResponseEvent: BleCommandEvent? = null
    private var bleEveryResponseEvent: BleCommandEvent? = null
    private var bleEvent: BleEvent? = null
    private var rssiValueEvent: BleRssiEvent? = null
    private var stableStateEvent: BleStableStateEvent? = null

    fun cacheCompleteResponse(event: BleCommandEvent) {
        bleCompleteResponseEvent = event
    }

    fun cacheEveryResponse(event: BleCommandEvent) {
        bleEveryResponseEvent = event
    }

    fun cacheBleEvent(event: BleEvent) {
        bleEvent = event
    }

    fun cacheRssi(event: BleRssiEvent) {
        rssiValueEvent = event
    }

    fun cacheStableState(event: BleStableStateEvent) {
        stableStateEvent = event
    }

    fun release() {
        bleCompleteResponseEvent = null
        bleEveryResponseEvent = null
        bleEvent = null
        rssiValueEvent = null
    }

    fun restoreCommandCache(callback: IBleServiceCommandCallback) {
        // The complete response is replayed before the every-response one, and empty slots are
        // skipped, so a fresh cache replays nothing.
        bleCompleteResponseEvent?.let { callback.onCompleteResponse(it) }
        bleEveryResponseEvent?.let { callback.onEveryResponse(it) }
    }

    fun restoreBleEventCache(callback: IBleServiceEventCallback) {
        bleEvent?.let { callback.onBluetoothEvent(it) }
        rssiValueEvent?.let { callback.onRssiValueChange(it) }
        stableStateEvent?.let { callback.onStableStateChange(it) }
    }
}
