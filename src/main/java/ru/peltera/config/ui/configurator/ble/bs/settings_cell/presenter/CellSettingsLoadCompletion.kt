/*
 * Handles the completed BLE command that reads all data for one cell. It clears the progress
 * indicator only on the first request and always clears the sensor-communication state. It then
 * parses the reply on Dispatchers.Default and pushes the cell and RS-232 settings into the
 * presenter's screen content and view. Auto update restarts last.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.command_ble.bs.BleCmdBSGetCellAllData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.bs.BleRespBsGetCellAllData

internal class CellSettingsLoadCompletion(
        private val event: BleCommandEvent,
        private val presenter: BsBleCellSettingsPresenterImpl) {

    suspend fun invoke() {
        // The cast throws ClassCastException if the event carries any other command type.
        if ((event.command as BleCmdBSGetCellAllData).isFirstRequest) {
            presenter.setProgressState(false)
        }

        presenter.setCommunicatedWithSensorState(false)

        // Building the response needs the cell index from the fragment arguments and the command
        // suffix, and the result is used after withContext returns.
        val response = withContext(Dispatchers.Default) {
            BleRespBsGetCellAllData(presenter.fragmentArgs.cellIndex, event.command.suffix)
                    .apply { handleResponse(event.command.getResponseString()) }
        }
        val cellConfiguration = response.cell
        val rs232Config = response.rs232Config

        presenter.screenContent.apply {
            updateCellConfiguration(cellConfiguration)
            updateRs232Config(rs232Config)
        }

        presenter.view?.updateByCell(cellConfiguration)
        presenter.view?.run { setBtnSettingRs232ParamsVisibilityState(rs232Config.isSupportCellSettings232) }

        // Auto update restarts only after the screen content and view hold the new data.
        presenter.startAutoUpdateData()
    }
}
