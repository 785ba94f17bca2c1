/*
 * Builds the command that attaches a sensor to a numbered cell by network address and gathers its
 * reply. Chunks are appended to the inherited buffer until it ends with the command suffix.
 * Success depends on a single marker in the reply.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5AttachNewSensorByNetworkAddress(private val password: String?, val cellNumber: Int, val networkAddress: String):
    BaseBleCommand() {

    override fun formCommandToSend(): String {
        val command = StringBuilder("SL")
        // Here the cell field comes before the password field, e.g.
        // "SL,DL3:1:<address>,PW:1:<password>" plus the suffix.
        command.append(",DL$cellNumber:1:$networkAddress")
        if (password != null)
            command.append(",PW:1:$password")
        command.append(commandSuffix)
        return command.toString()
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdI5AttachNewSensorByNetworkAddress

    override fun getResponseString(): String =
        sensorResponse.toString()


    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)


    /**
     * Only "ANO", matched case-insensitively, signals success; an empty or unrelated reply returns
     * false.
     */
    override fun isSuccessResponse(): Boolean = responseString.contains("ANO", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =false

    override fun sendToUIEveryResponse(): Boolean = false
}
