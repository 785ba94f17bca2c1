/*
 * Builds the all-data response on a background dispatcher, then hands the network address of each
 * active cell to the screen content as the set of used addresses.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.model.events.BleCommandEvent

suspend fun I5RsSettingsPresenterImpl.updateUsedNetworkAddresses(event: BleCommandEvent) {
    val data = withContext(Dispatchers.Default) {
        buildAllDataResponse(event)
    }
    // This runs after withContext returns, so screenContent is updated on the caller's context.
    screenContent.updateUsedNetworkAddressesForSensors(data.activeCells.map { cell -> cell.networkAddress })
}
