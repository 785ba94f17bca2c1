/*
 * Sends a bare GA request and collects the reply in chunks appended to sensorResponse. The reply
 * counts as complete once the buffer ends with commandSuffix, and success is a case-insensitive
 * search for AGA anywhere in it.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5GetWindowAllDataWithoutSwitches(
        val isFirstRequest: Boolean,
        val screenTag: String? = null
) : BaseBleCommand() {

    // GA
    override fun formCommandToSend() = "GA${commandSuffix}"

    /**
     * A match needs the same class, an equal screenTag, and isFirstRequest false on both commands.
     * A first request therefore never matches another command, and is never matched by one.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        if (otherCommand is BleCmdI5GetWindowAllDataWithoutSwitches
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
