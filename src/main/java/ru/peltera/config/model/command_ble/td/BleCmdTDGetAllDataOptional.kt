/*
 * Sends the same "GA" request as the full-data command but under its own type, so the replacement
 * check keeps it apart from that command. Fragments are appended until the reply ends with the
 * command suffix, and the reply counts as successful when it contains AGA.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDGetAllDataOptional(
        val isFirstRequest: Boolean
) : BaseBleCommand() {

    override fun formCommandToSend(): String = "GA${getCommandSuffix()}"

    /**
     * Unlike the screen-tagged variant, any other instance qualifies, and isFirstRequest plays no
     * part in this check.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdTDGetAllDataOptional

    override fun getResponseString(): String = this.sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(getCommandSuffix())

    override fun isSuccessResponse(): Boolean {
        return responseString.contains("AGA", true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean = false
}
