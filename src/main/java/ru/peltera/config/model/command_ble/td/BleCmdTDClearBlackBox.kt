/*
 * Sends the "SM" command, with the LM field fixed at 1 and the password, and collects the reply
 * until it ends with the command suffix. It treats "SMO" anywhere in the reply as a success. The
 * password is the only value it takes.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDClearBlackBox(
    val password: String
): BaseBleCommand() {
    override fun formCommandToSend(): String {
        // The LM value is a constant, so password x always gives SM,LM:1:1,PW:1:x followed by the
        // suffix.
        return "SM${",LM"}${":1:"}${1}${",PW"}${":1:"}${password}$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTDClearBlackBox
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
        return responseString.contains("SMO", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
