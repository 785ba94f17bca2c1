/*
 * Polls current readings with the same "GA" request as the full-data command. Fragments are
 * collected until the command suffix closes the reply, and a reply containing AGA, ignoring case,
 * counts as success.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDGetOnlineData(
        val isFirstRequest : Boolean,
        val screenTag : String? = null
) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        return "GA${getCommandSuffix()}"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        if(otherCommand is BleCmdTDGetOnlineData)
            /**
             * Two polls merge only when their screen tags are equal and neither is a first
             * request, so a first request never qualifies for replacement in either direction.
             */
            screenTag==otherCommand.screenTag&&
            !(isFirstRequest||otherCommand.isFirstRequest)
        else false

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
