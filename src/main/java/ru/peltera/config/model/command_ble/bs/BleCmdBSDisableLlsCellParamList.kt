/*
 * Forms a command that sets the function field of each cell in cellNumbers to 0, and accumulates
 * the sensor's reply until it ends with commandSuffix. The reply is checked case-insensitively for
 * the success marker.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSDisableLlsCellParamList(
    val password: String?,
    val cellNumber: Int,
    private val cellNumbers: Array<Int>,
) : BaseBleCommand() {

    /**
     * Для каждой ячейки из списка устанавливает функцию ячейки в 0.
     */
    override fun formCommandToSend(): String {
        val command = StringBuilder()
        command.append("SN")
        password?.let {
            command.append(",PW:1:$password")
        }
        // Each number in the array adds one ",NF<n>:1:0" field in array order. For example, [1, 3]
        // without a password yields "SN,NF1:1:0,NF3:1:0" plus commandSuffix.
        for (cellNumber in cellNumbers) {
            command.append(",NF$cellNumber:1:0")
        }
        command.append(commandSuffix)
        return command.toString()
    }

    override fun getResponseString(): String =
        sensorResponse.toString()

    override fun isSuccessResponse() = when {
        sensorResponse.toString().contains("ANO", true) -> true
        sensorResponse.toString().contains("ANE", true) -> false
        else -> false
    }

    /**
     * Returns true for any other instance of this class, whatever its password or cell list.
     */
    override fun canIReplace(otherCommand: IBleCommand) = otherCommand is BleCmdBSDisableLlsCellParamList
    override fun sendToUIEveryResponse() = false
    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    /**
     * Completion ignores case, so a suffix arriving in a different case still ends collection.
     */
    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.toString().endsWith(commandSuffix, true)

    override fun canInterrupt(otherCommand: IBleCommand) = false
}
