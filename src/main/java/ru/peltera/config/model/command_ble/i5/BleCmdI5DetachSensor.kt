/*
 * Builds the command that clears a sensor from a numbered cell and gathers the device's reply.
 * Chunks are appended to the inherited buffer until it ends with the command suffix, and then the
 * reply is checked for the success marker. screenTag is used only to decide which queued detach
 * commands may replace each other.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5DetachSensor(private val password: String?, private val cellNumber: Int, private val screenTag: String? = null):
    BaseBleCommand() {

    override fun formCommandToSend(): String {
        val command = StringBuilder("SD")
        if (password != null)
            command.append(",PW:1:$password")
        // Detaching writes "0" as the cell's device name, so cell 4 gives ",DN4:1:0".
        command.append(",DN$cellNumber:1:0")
        command.append(commandSuffix)
        return command.toString()
    }

    /**
     * Replacement happens only between detach commands with equal screenTag values; two null tags
     * also count as equal.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdI5DetachSensor && screenTag == otherCommand.screenTag

    override fun getResponseString(): String =
        sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)


    override fun isSuccessResponse(): Boolean =
        responseString.contains("ADO", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =
        false

    override fun sendToUIEveryResponse(): Boolean =
        false
}
