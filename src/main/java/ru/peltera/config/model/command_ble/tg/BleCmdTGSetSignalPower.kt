/*
 * Forms the command that sets the transmit signal power, "SJ,TX:1:" with the power value and the
 * password, closed by commandSuffix. Replies are gathered chunk by chunk into the inherited buffer
 * until it ends with commandSuffix. A reply containing "AJO", in any case, counts as success.
 */
package ru.peltera.config.model.command_ble.tg

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTGSetSignalPower(val password: String, val signalPower: Int) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        // signalPower is written in decimal as given, with no range check, so a negative value
        // keeps its minus sign.
        return "SJ,TX:1:$signalPower" + ",PW:1:$password" + commandSuffix
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTGSetSignalPower

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("AJO", ignoreCase = true)
    }
}
