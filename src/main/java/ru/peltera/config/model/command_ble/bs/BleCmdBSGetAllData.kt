/*
 * Requests all data with the bare "GA" command and buffers the reply until it ends with
 * commandSuffix. The buffer counts as a success when it contains "AGA".
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSGetAllData(
    val isFirstRequest: Boolean,
    val screenTag: String? = null,
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        return "GA$commandSuffix"
    }

    override fun getResponseString(): String =
        sensorResponse.toString()

    override fun isSuccessResponse() = responseString.contains("AGA", true)

    /**
     * Matches only when both commands share the same screenTag (two null tags count as equal) and
     * neither is a first request.
     */
    override fun canIReplace(otherCommand: IBleCommand) =
        otherCommand is BleCmdBSGetAllData && screenTag == otherCommand.screenTag && !this.isFirstRequest && !otherCommand.isFirstRequest
    override fun sendToUIEveryResponse() = false
    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    /**
     * This uses the StringBuilder endsWith, which is case-sensitive, unlike the set commands'
     * check.
     */
    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    override fun canInterrupt(otherCommand: IBleCommand) = false
}
