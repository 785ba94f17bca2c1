/*
 * Requests the calibration table of one cell and gathers the reply. Reply chunks are appended
 * until the buffer ends with the command suffix. screenTag limits which queued requests of this
 * type may replace each other.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5GetCalibrationTable(private val cellNumber: Int, private val screenTag: String? = null) : BaseBleCommand() {

    /**
     * For cell 7 this sends "GC7" followed by the suffix.
     */
    override fun formCommandToSend(): String =
        "GC$cellNumber" + commandSuffix

    /**
     * The cell number is not compared, so a request for one cell can replace a request for another
     * cell that has the same screenTag.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdI5GetCalibrationTable && screenTag == otherCommand.screenTag

    override fun getResponseString(): String =
        sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean =
        responseString.contains("AGC", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =
        false

    override fun sendToUIEveryResponse(): Boolean = false
}
