/*
 * Sends the bare "GN" request and buffers the reply until it ends with commandSuffix. The reply
 * counts as a success when it contains "AGN", ignoring case.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSGetLlsCellConfig(
    val cellNumber: Int,
    val screenTag: String? = null,
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        // The command text is the same for every cellNumber value.
        return "GN$commandSuffix"
    }

    override fun getResponseString(): String =
        sensorResponse.toString()

    override fun isSuccessResponse() = responseString.contains("AGN", true)

    /**
     * Unlike the other get commands here, no first-request flag exists, so only an equal screenTag
     * is needed to match.
     */
    override fun canIReplace(otherCommand: IBleCommand) =
        otherCommand is BleCmdBSGetLlsCellConfig && screenTag == otherCommand.screenTag
    override fun sendToUIEveryResponse() = false
    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    override fun canInterrupt(otherCommand: IBleCommand) = false
}
