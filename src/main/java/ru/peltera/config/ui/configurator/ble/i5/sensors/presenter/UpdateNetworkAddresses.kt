/*
 * Parses an LLS configuration response from a BLE command and hands its used network addresses to
 * the screen content.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.bs.BleRespBsGetLlsConfig

internal suspend fun I5SensorsPPresenterImpl.updateUsedNetworkAddresses(event: BleCommandEvent) {
    // Parsing runs on Dispatchers.Default. The addresses are applied after withContext returns,
    // back in the caller's context.
    withContext(Dispatchers.Default) {
        BleRespBsGetLlsConfig(event.command.suffix).apply {
            handleResponse(event.command.getResponseString())
        }
    }.let { response ->
        screenContent.updateUsedNetworkAddressesForParams(response.usedNetworkAddresses)
    }
}
