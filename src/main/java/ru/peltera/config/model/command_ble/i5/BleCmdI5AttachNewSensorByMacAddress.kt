/*
 * Builds the text command that attaches a sensor to a numbered cell by its MAC address, and
 * collects and judges the device's reply. formCommandToSend is called once to produce the outgoing
 * line. Reply chunks then go through updateSensorResponse into the inherited sensorResponse buffer
 * until isThisACompleteResponse sees the command suffix at the end, and isSuccessResponse then
 * inspects the joined text.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5AttachNewSensorByMacAddress(private val password: String?, val cellNumber: Int, val macAddress: String):
    BaseBleCommand() {

    override fun formCommandToSend(): String {
        // With password "123", cell 2 and address "AA", the result is "SM,PW:1:123,DM2:1:AA" plus
        // the suffix; a null password omits the PW field entirely.
        val command = StringBuilder("SM")
        if (password != null)
            command.append(",PW:1:$password")
        command.append(",DM$cellNumber:1:$macAddress")
        command.append(commandSuffix)
        return command.toString()
    }

    /**
     * Any other attach-by-MAC command is replaceable, whatever its cell or address.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdI5AttachNewSensorByMacAddress

    override fun getResponseString(): String =
        sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    // "AME" is an error reply, anything else is not a success either
    override fun isSuccessResponse(): Boolean =
        when {
            // The match ignores case, so "amo" anywhere in the reply also counts as success.
            responseString.contains("AMO", true) -> true
            responseString.contains("AME", true) -> false
            else -> false
        }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =
        false

    override fun sendToUIEveryResponse(): Boolean =
        false
}
