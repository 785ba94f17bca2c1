/*
 * Handles a completed response by building the LLS config on the Default dispatcher, then pushing
 * it into screenContent and clearing progress.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import timber.log.Timber

internal suspend fun BsBleSettingsRs485PresenterImpl.commandCallbackOnCompleteResponse5(event: BleCommandEvent) {
    // Parse the response off the main thread
    val config = withContext(Dispatchers.Default) {
        BuildLlsConfigResponse(event)
    }
    screenContent.updateUsedNetworkAddresses(config.usedNetworkAddresses)
    screenContent.updateAllCellConfig(config.allLlsCells)
    // The per-cell config comes from the same parsed result and is selected by
    // fragmentArgs.cellIndex.
    screenContent.updateLlsConfigForSensorCell(config.getLlsConfigForCell(fragmentArgs.cellIndex))
    setProgressState(false)
    Timber.d("fullResponse=${event.command.getResponseString()}")
}
