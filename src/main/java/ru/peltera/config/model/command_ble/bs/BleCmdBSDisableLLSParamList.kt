/*
 * Builds a text command that sets the cell function field to 0 for every listed cell number, then
 * collects and judges the sensor's reply. Reply fragments are appended to the inherited
 * sensorResponse buffer until that buffer ends with commandSuffix, ignoring case. Success is then
 * read from the same buffer.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSDisableLLSParamList(
    private val password: String?,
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
        // Example: password "1234" and cells [2, 5] give "SN,PW:1:1234,NF2:1:0,NF5:1:0" plus
        // commandSuffix. An empty array leaves only "SN", the optional password field and the
        // suffix.
        for (cellNumber in cellNumbers) {
            command.append(",NF$cellNumber:1:0")
        }
        command.append(commandSuffix)
        return command.toString()
    }

    override fun getResponseString(): String =
        sensorResponse.toString()

    /**
     * "ANO" is tested first, so a reply holding both markers counts as success; "ANE" alone, or
     * neither marker, gives false.
     */
    override fun isSuccessResponse() = when {
        sensorResponse.toString().contains("ANO", true) -> true
        sensorResponse.toString().contains("ANE", true) -> false
        else -> false
    }

    override fun canIReplace(otherCommand: IBleCommand) = otherCommand is BleCmdBSDisableLLSParamList
    override fun sendToUIEveryResponse() = false
    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.toString().endsWith(commandSuffix, true)

    override fun canInterrupt(otherCommand: IBleCommand) = false
}
