/*
 * Builds a command that writes a cell's calibration table as numbered step and level pairs,
 * padding it to 50 rows with zeros. It then collects the device's reply and checks it for a
 * success marker. Reply chunks are appended to the inherited buffer until the buffer ends with the
 * command suffix.
 */
package ru.peltera.config.model.command_ble.i5

import java.util.ArrayList

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.tarirovka_table.CalibrationTableModel

class BleCmdI5FillCalibrationTable(
    private val password: String?,
    val cellNumber: Int,
    val calibrationList: ArrayList<CalibrationTableModel>,
    val screenTag: String? = null
) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        val command = StringBuilder()
        // The cell number follows "SK" directly with no comma, e.g. "SK2".
        command.append("SK$cellNumber")
        if (password != null)
            command.append(",PW:1:$password")

        // Rows are numbered from zero; each row adds a CU field holding its step and a CV field
        // holding its level.
        for ((index, item) in calibrationList.withIndex()) {
            command.append(",CU$index:1:${item.step}")
            command.append(",CV$index:1:${item.level}")
        }

        // the remaining rows of the 50-row table are zeroed
        for (i in calibrationList.size until 50) {
            // With 3 rows this loop fills rows 3 to 49; with 50 or more rows the range is empty,
            // and every list item has already been written above.
            command.append(",CU$i:1:0")
            command.append(",CV$i:1:0")
        }

        command.append(commandSuffix)
        return command.toString()
    }

    /**
     * Replaces any pending table write, even one for a different cell.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdI5FillCalibrationTable

    override fun getResponseString(): String =
        sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)


    /**
     * Success means the reply contains "AKO" in any case.
     */
    override fun isSuccessResponse(): Boolean =
        responseString.contains("AKO", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =
        false

    override fun sendToUIEveryResponse(): Boolean =
        false
}
