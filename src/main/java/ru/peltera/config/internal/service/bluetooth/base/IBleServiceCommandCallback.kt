/*
 * Callback for a BLE command: the final response must be handled, and each intermediate response
 * is optional.
 */
package ru.peltera.config.internal.service.bluetooth.base

import ru.peltera.config.model.events.BleCommandEvent

interface IBleServiceCommandCallback {
    fun onCompleteResponse(event: BleCommandEvent)
    fun onEveryResponse(event: BleCommandEvent) {}
}
