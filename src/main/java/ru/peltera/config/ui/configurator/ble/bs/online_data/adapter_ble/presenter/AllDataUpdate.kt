/*
 * Handles a successful get-all-data response. It parses the response off the main thread and loads
 * it into the screen's cells. It then updates the floating button and firmware version on the
 * view, and calls startAutoUpdateData last.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetAllData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.bs.BleRespBsGetAllData
import timber.log.Timber

internal class AllDataUpdate(
    private val event: BleCommandEvent,
    private val presenter: BsBleOnlineDataPresenterImpl) {

    suspend fun run() {
        // The cast requires a BleCmdBSGetAllData command, or it throws; progress is cleared only
        // on the first request.
        if ((event.command as BleCmdBSGetAllData).isFirstRequest) {
            presenter.setProgressState(false)
        }
        presenter.setCommunicatedWithSensorState(false)

        // Parse the raw response off the main thread
        val data = withContext(Dispatchers.Default) {
            val d = BleRespBsGetAllData(event.command.suffix)
            d.handleResponse(event.command.getResponseString())
            d
        }
        Timber.d("BleRespBsGetAllData =\n $data")

        presenter.screenContent.updateCellsData(data)

        // With a null view the view calls are skipped, though cells are already updated.
        val view = presenter.view
        view?.setFabVisibilityState(presenter.screenContent.adapter.itemsCountWithOutHeaderAndFooter)
        view?.setFabTextVisibilityState(presenter.screenContent.adapter.itemsCountWithOutHeaderAndFooter)

        view?.displayFirmwareVersion(data.bleBaseFirmwareVersion)

        presenter.startAutoUpdateData()
    }
}
