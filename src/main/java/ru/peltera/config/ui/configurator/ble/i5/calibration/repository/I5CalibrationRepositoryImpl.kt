/*
 * Turns each repository call into a command object and queues it on the given Bluetooth LE
 * service, tagging every command with this class's fully qualified name. A null service makes the
 * call do nothing, and the action is skipped too. Otherwise the action runs first and the command
 * is queued after it.
 */
package ru.peltera.config.ui.configurator.ble.i5.calibration.repository

import android.app.Application
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.command_ble.i5.BleCmdI5FillCalibrationTable
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetCellAllData
import ru.peltera.config.model.command_ble.i5.BleCmdI5GetCurrentLevel
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.tarirovka_table.CalibrationTableModel

class I5CalibrationRepositoryImpl(appContext: Application) : I5CalibrationRepository {

    /**
     * Read on first use from the runtime class, so a subclass would send its own name as the tag.
     */
    private val screenTag: String by lazy { this.javaClass.name }

    override fun sendCmdGetCellInfo(
        bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, cellNumber: Int,
        action: (() -> Unit)?
    ) {
        bluetoothService?.run {
            // Runs before addCommand, so anything the action changes is already set when the
            // command is queued.
            action?.invoke()
            addCommand(BleCmdI5GetCellAllData(isFirstRequest, cellNumber, screenTag))
        }
    }

    override fun sendCmdGetCurrentLevel(
        bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, cellNumber: Int,
        action: (() -> Unit)?
    ) {
        bluetoothService?.run {
            action?.invoke()
            addCommand(BleCmdI5GetCurrentLevel(cellNumber, screenTag))
        }
    }

    override fun sendCmdSaveCalibrationTable(
        bluetoothService: BleServiceOnCallback?, password: String?, cellNumber: Int,
        calibrationList: ArrayList<CalibrationTableModel>, action: (() -> Unit)?
    ) {
        bluetoothService?.run {
            action?.invoke()
            // The nullable password and the calibration list go into the command as given,
            // together with the cell number and tag.
            addCommand(
                BleCmdI5FillCalibrationTable(
                    password, cellNumber, calibrationList, screenTag
                )
            )
        }
    }
}
