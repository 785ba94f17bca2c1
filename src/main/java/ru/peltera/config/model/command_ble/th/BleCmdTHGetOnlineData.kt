/*
 * Sends the same "GA" request as BleCmdTHGetAllData and handles the reply the same way. Parts
 * accumulate in sensorResponse until the text ends with commandSuffix, and "AGA" in any case marks
 * success.
 */
package ru.peltera.config.model.command_ble.th

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTHGetOnlineData(
    val isFirstRequest: Boolean
) : BaseBleCommand() {

    override fun formCommandToSend(): String =
        "GA$commandSuffix"

    /**
     * Matches only other BleCmdTHGetOnlineData instances, not BleCmdTHGetAllData, even though both
     * send "GA".
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTHGetOnlineData

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = responseString.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean = responseString.contains("AGA", true)

    override fun sendToUIEveryResponse() = false
}
