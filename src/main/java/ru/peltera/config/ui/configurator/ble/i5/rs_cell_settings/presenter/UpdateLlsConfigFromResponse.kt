/*
 * Parses an LLS-config response off the main thread, then pushes its used network addresses,
 * all-cell config and this cell's config into screenContent before stopping progress.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.bs.BleRespBsGetLlsConfig

import timber.log.Timber

internal suspend fun I5RsSettingsPresenterImpl.updateLlsConfigFromResponse(event: BleCommandEvent) {
    // Parsing runs on Dispatchers.Default, and the updates below resume on the caller's context.
    val config = withContext(Dispatchers.Default) {
        BleRespBsGetLlsConfig(event.command.suffix).apply {
            handleResponse(event.command.getResponseString())
        }
    }
    screenContent.updateUsedNetworkAddressesForParams(config.usedNetworkAddresses)
    screenContent.updateAllCellConfig(config.allLlsCells)
    // fragmentArgs.cellIndex selects the cell whose config is applied.
    screenContent.updateLlsConfigForSensorCell(config.getLlsConfigForCell(fragmentArgs.cellIndex))
    setProgressState(false)
    Timber.d("fullResponse=${event.command.getResponseString()}")
}
