/*
 * Handles a successful get-all-data reply: drops progress on a first request, clears the
 * sensor-communication flag, parses the reply on Dispatchers.Default, then updates cells, used
 * network addresses and the view before restarting auto-update.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

import ru.peltera.config.model.command_ble.i5.BleCmdI5GetAllData
import ru.peltera.config.model.events.BleCommandEvent

internal class HandleAllDataResponse(
    private val event: BleCommandEvent,
    private val presenter: I5SensorsPPresenterImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The command must be BleCmdI5GetAllData, or this cast throws.
        if ((event.command as BleCmdI5GetAllData).isFirstRequest) {
            presenter.setProgressState(false)
        }

        presenter.setCommunicatedWithSensorState(false)

        val data = withContext(Dispatchers.Default, ParseAllDataResponse(event))
        Timber.d("BleRespI5GetAllData =\n $data")

        presenter.screenContent.updateCellsData(data)
        presenter.screenContent.updateUsedNetworkAddressesForSensors(data.activeCells.map { it.networkAddress })

        presenter.view?.apply {
            // Both FAB states follow the item count without header and footer; with no view
            // attached, these calls are skipped.
            setFabVisibilityState(presenter.screenContent.adapter.itemsCountWithOutHeaderAndFooter)
            setFabTextVisibilityState(presenter.screenContent.adapter.itemsCountWithOutHeaderAndFooter)

            displayFirmwareVersion(data.bleI5FirmwareVersion)
        }

        presenter.startAutoUpdateData()
    }
}
