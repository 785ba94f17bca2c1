/*
 * Requests the full data set with a fixed "GA" command. Reply fragments are appended until the
 * text ends with the command suffix. Success means the reply contains AGA anywhere, ignoring case.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDGetAllData(
        val isFirstRequest : Boolean,
        val screenTag : String? = null
) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        return "GA${getCommandSuffix()}"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        if(otherCommand is BleCmdTDGetAllData)
            /**
             * Two requests merge only when their screen tags are equal (two nulls count as equal)
             * and neither is a first request. Tags "main" and "main" with both flags false
             * qualify; if either flag is true, they do not.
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
