/*
 * Handles a calibration-table response by clearing the progress and communication states, parsing
 * the table on Dispatchers.Default, and then requesting all cell data.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun I5BleCellSettingsPresenterImpl.onCalibrationTableRequested(event: BleCommandEvent) {
    setProgressState(false)
    setCommunicatedWithSensorState(false)
    // The result is null when no "CU" comes before a comma on the same line.
    calibrationTable = withContext(Dispatchers.Default) {
        findCalibrationTable(event)
    }
    sendCommandGetCellAllData(true)
}
