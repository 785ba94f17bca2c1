/*
 * Sends an "SW" command that writes wmValue together with the password, then gathers the reply
 * until it ends with the command suffix. It treats "AWO" in the reply as a success. The text it
 * sends has the same form as in BleCmdTDChangeWmValue, but this success check accepts only AWO.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDChangeOffThermalCompensation(
    val isChecked: Boolean,
    val wmValue: Int,
    val password: String
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        // The value is written as decimal text, so wmValue 2 with password x gives
        // SW,WM:1:2,PW:1:x followed by the suffix.
        return "SW,WM${":1:"}${wmValue},PW${":1:"}${password}$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTDChangeOffThermalCompensation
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
        return responseString.contains("AWO", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
