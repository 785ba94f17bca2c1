/*
 * Sends a command with the "SA" prefix that sets the encryption password for one sensor cell,
 * optionally preceded by the device password field. The reply is collected until it ends with
 * commandSuffix.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSEnterEncryptionPasswordForCell(
    val password: String?,
    val encryptionPassword: String,
    val sensorCellNumber: Int,
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        val command = StringBuilder()
        command.append("SA")
        password?.let {
            command.append(",PW:1:$password")
        }
        // For example, sensor cell 2 with encryption password "abc" appends ",PA2:1:abc".
        command.append(",PA$sensorCellNumber:1:$encryptionPassword")
        command.append(commandSuffix)
        return command.toString()
    }

    override fun getResponseString(): String =
        sensorResponse.toString()

    /**
     * This command uses the "AAO" and "AAE" markers rather than "ANO" and "ANE". "AAO" wins when
     * both appear, and anything else gives false.
     */
    override fun isSuccessResponse() = when {
        sensorResponse.toString().contains("AAO", true) -> true
        sensorResponse.toString().contains("AAE", true) -> false
        else -> false
    }

    override fun canIReplace(otherCommand: IBleCommand) = otherCommand is BleCmdBSEnterEncryptionPasswordForCell
    override fun sendToUIEveryResponse() = false
    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.toString().endsWith(commandSuffix, true)

    override fun canInterrupt(otherCommand: IBleCommand) = false
}
