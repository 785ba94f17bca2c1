/*
 * Forms the command that sets the advertising interval and evaluates the reply. The command is
 * "SV,IN:1:" plus the interval and the password, closed by commandSuffix. Reply chunks are
 * appended until the buffer ends with commandSuffix, and success means the reply contains "AVO" in
 * any case.
 */
package ru.peltera.config.model.command_ble.tg

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTGSetIntervalAdverting(val password: String, val advertisingInterval: Int) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        // The interval is written in decimal with no range check, so 1000 gives
        // "SV,IN:1:1000,PW:1:" followed by the password.
        return "SV,IN:1:$advertisingInterval" + ",PW:1:$password" + commandSuffix
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTGSetIntervalAdverting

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
        return getResponseString().contains("AVO", ignoreCase = true)
    }
}
