/*
 * Defines calls that queue calibration-related commands for one cell on a Bluetooth LE service,
 * each taking a nullable service and an optional action with no arguments.
 */
package ru.peltera.config.ui.configurator.ble.i5.calibration.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.tarirovka_table.CalibrationTableModel

interface I5CalibrationRepository {
    /**
     * The action defaults to null, so callers may leave it out; when it runs relative to queuing
     * is left to the implementation.
     */
    fun sendCmdGetCellInfo(
        bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, cellNumber: Int,
        action: (() -> Unit)? = null
    )

    fun sendCmdGetCurrentLevel(
        bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, cellNumber: Int,
        action: (() -> Unit)? = null
    )

    fun sendCmdSaveCalibrationTable(
        bluetoothService: BleServiceOnCallback?, password: String?, cellNumber: Int,
        calibrationList: ArrayList<CalibrationTableModel>, action: (() -> Unit)? = null
    )
}
