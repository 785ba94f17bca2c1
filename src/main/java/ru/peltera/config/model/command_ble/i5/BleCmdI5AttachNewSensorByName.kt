/*
 * Builds the command that attaches a sensor to a numbered cell by its device name, and accumulates
 * the reply until it ends with the command suffix. Success is then judged from the joined reply
 * text. The call order is the same as for the other commands: form the command, feed chunks in
 * with updateSensorResponse, check completeness, then check success.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5AttachNewSensorByName(private val password: String?, val cellNumber: Int, val deviceName: String):
    BaseBleCommand(){

    override fun formCommandToSend(): String {
        // Uses the same "SD" prefix and DN field as the detach command; for cell 1 and name "X"
        // the result is "SD,DN1:1:X" plus the suffix.
        val command = StringBuilder("SD")
        if (password != null)
            command.append(",PW:1:$password")
        command.append(",DN$cellNumber:1:$deviceName")
        command.append(commandSuffix)
        return command.toString()
    }

    /**
     * Replaces any other attach-by-name command, regardless of cell or name.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdI5AttachNewSensorByName

    override fun getResponseString(): String =
        sensorResponse.toString()


    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)


    // "ADNE" is an error reply, anything else is not a success either
    override fun isSuccessResponse(): Boolean =
        when {
            // Either "ADNO" or "ADO", in any case, means success; a reply with neither falls
            // through to false.
            responseString.contains("ADNO", true)
                    ||responseString.contains("ADO", true) -> true
            responseString.contains("ADNE", true) -> false
            else -> false
        }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =
        false

    override fun sendToUIEveryResponse(): Boolean =
        false
}
