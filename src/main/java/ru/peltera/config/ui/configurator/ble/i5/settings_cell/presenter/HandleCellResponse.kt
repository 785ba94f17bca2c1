/*
 * Processes a cell data reply: it parses the reply off the main thread, reads the recalculate and
 * calibration flags from the raw reply, pushes the cell to the screen content and the view, then
 * restarts auto-update.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetCellAllData
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.i5.BleRespI5GetCellAllData

internal suspend fun I5BleCellSettingsPresenterImpl.handleCellResponse(event: BleCommandEvent){
    // The command must be a BleCmdI5GetCellAllData or this cast throws; progress is cleared only
    // for the first request.
    if((event.command as BleCmdI5GetCellAllData).isFirstRequest){
        setProgressState(false)
    }
    setCommunicatedWithSensorState(false)
    val response = withContext(Dispatchers.Default) {
        BleRespI5GetCellAllData(fragmentArgs.cellIndex, event.command.suffix).apply {
            handleResponse(event.command.getResponseString())
        }
    }
    val cell = response.cell
    // Recalculate flag is the third MS field, calibration flag the second TT field
    val pair = Regex("MS\\d*:\\d*:\\d*,TT\\d*:\\d*").find(event.command.getResponseString())?.let { result ->
        val tmp = result.value.split(",")
        // For "MS1:0:1,TT2:1" this gives ("1", "1"); with no match both are null, so both modes
        // become false.
        Pair(tmp[0].split(":")[2], tmp[1].split(":")[1])
    } ?: Pair(null, null)
    cell.recalculateMode = pair.first == "1"
    cell.calibrationMode = pair.second == "1"
    screenContent.updateCellConfiguration(cell)
    view?.updateByCell(cell)
    startAutoUpdateData()
}
