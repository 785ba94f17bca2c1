/*
 * Sends the same bare GA text as the whole-window query and appends each reply chunk to
 * sensorResponse until the buffer ends with commandSuffix. Success is a case-insensitive AGA match
 * anywhere in the buffered text.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5GetWindowCellSensorLevel(
        val isFirstRequest: Boolean,
        val cellNumber: Int,
        val screenTag: String? = null
) : BaseBleCommand() {

    // GA
    override fun formCommandToSend() = "GA${commandSuffix}"

    /**
     * True only for another command of this class with the same screenTag, and only when neither
     * side is a first request. For example, two follow-up polls with tag null match, but a pair
     * where either has isFirstRequest true does not.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        if (otherCommand is BleCmdI5GetWindowCellSensorLevel
                && screenTag == otherCommand.screenTag
                && isFirstRequest == false
                && otherCommand.isFirstRequest == false) return true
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
