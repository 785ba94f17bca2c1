/*
 * Turns a command event into a parsed BleRespI5GetAllData, as a block for withContext.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import kotlinx.coroutines.CoroutineScope

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.i5.BleRespI5GetAllData

internal class ParseAllDataResponse(private val event: BleCommandEvent) :
    suspend (CoroutineScope) -> BleRespI5GetAllData {

    override suspend fun invoke(scope: CoroutineScope): BleRespI5GetAllData {
        // The response is created with the command's suffix, then filled from the command's
        // response string before it is returned.
        return BleRespI5GetAllData(event.command.suffix).also { it.handleResponse(event.command.getResponseString()) }
    }
}
