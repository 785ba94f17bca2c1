/*
 * Sends the "SX" command that sets the EM field from a boolean, then collects the reply until it
 * ends with the command suffix. The reply counts as a success if it contains "SEO" in any case.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDChangeAdvertEncryption(
    val encryption: Boolean,
    private val password: String
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        // The boolean becomes a digit, so true with password x gives SX,EM:1:1,PW:1:x and false
        // gives SX,EM:1:0,PW:1:x, each followed by the suffix.
        return "${"SX"}${",EM"}${":1:"}${(if (encryption) 1 else 0)}${",PW"}${":1:"}${password}$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTDChangeAdvertEncryption
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        return sensorResponse.endsWith(commandSuffix)
    }

    override fun isSuccessResponse(): Boolean {
        // The marker checked here is SEO, where most of the neighbouring commands look for a code
        // that starts with A.
        return responseString.contains("SEO", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
