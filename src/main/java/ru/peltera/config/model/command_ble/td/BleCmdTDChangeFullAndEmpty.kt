/*
 * Sends an "SD" command that sets the LK and HK fields from two integers, then gathers the reply
 * until it ends with the command suffix. It reports success when the reply contains "ADO". It
 * shares the "SD" prefix with the calibrate commands but writes explicit values in place of a
 * flag.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDChangeFullAndEmpty(
    val password: String,
    val empty: Int,
    val full: Int
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        // Values are written as decimal text, so empty 10, full 900 and password x give
        // SD,LK:1:10,HK:1:900,PW:1:x plus the suffix.
        return "${"SD"}${",LK"}${":1:"}${empty}${",HK"}${":1:"}${full}${",PW"}${":1:"}${password}$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTDChangeFullAndEmpty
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
        return responseString.contains("ADO", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
