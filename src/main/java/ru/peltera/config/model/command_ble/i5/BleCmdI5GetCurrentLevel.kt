/*
 * Builds a GA request for one cell's level and gathers the reply. Incoming chunks are appended to
 * sensorResponse until the buffer ends with the same commandSuffix that closes the sent text. Only
 * then does the case-insensitive AGA check decide success.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5GetCurrentLevel(
        val cellNumber: Int,
        val screenTag: String? = null
) : BaseBleCommand() {

    // GA,DN:1:N1
    override fun formCommandToSend() = "GA,DN:1:${cellNumber}${commandSuffix}"

    /**
     * Any other instance of this class with an equal screenTag matches, whatever its cellNumber;
     * two null tags also count as equal.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        if (otherCommand is BleCmdI5GetCurrentLevel && screenTag == otherCommand.screenTag) return true
        return false
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false

    override fun updateSensorResponse(partOfResponse: String) { sensorResponse.append(partOfResponse) }

    override fun isThisACompleteResponse() = sensorResponse.endsWith(commandSuffix)

    // если находит AGA,  это не значит что ошибки нет
    override fun isSuccessResponse() = getResponseString().contains("AGA", true)

}
