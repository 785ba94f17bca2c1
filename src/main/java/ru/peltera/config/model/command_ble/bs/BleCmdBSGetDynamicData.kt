/*
 * Sends the bare "GD" request and appends reply fragments until the buffer ends with commandSuffix
 * (case-sensitive). The reply counts as a success when it contains "AGD", in any case.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSGetDynamicData(
    val isFirstRequest: Boolean,
    val screenTag: String? = null,
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        return "GD$commandSuffix"
    }

    override fun getResponseString(): String =
        sensorResponse.toString()

    override fun isSuccessResponse() = responseString.contains("AGD", true)

    /**
     * Both commands must carry an equal screenTag, where null equals null, and neither may be a
     * first request.
     */
    override fun canIReplace(otherCommand: IBleCommand) =
        otherCommand is BleCmdBSGetDynamicData && screenTag == otherCommand.screenTag && !this.isFirstRequest && !otherCommand.isFirstRequest
    override fun sendToUIEveryResponse() = false
    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    override fun canInterrupt(otherCommand: IBleCommand) = false
}
