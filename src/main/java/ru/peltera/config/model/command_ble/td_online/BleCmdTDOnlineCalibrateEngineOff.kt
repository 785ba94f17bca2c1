/*
 * Builds a password-protected calibration request carrying the engineOff value and adds each reply
 * chunk to sensorResponse. The reply is complete once the buffer ends with commandSuffix, and it
 * succeeds when a case-insensitive search finds ASOFO.
 */
package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDOnlineCalibrateEngineOff(
    val password: String,
    private val engineOff: Int
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        // With engineOff 0 and password 1234 the frame is SOF,OFK:1:0,PW:1:1234 followed by
        // commandSuffix.
        return "SOF,OFK:1:$engineOff,PW:1:$password$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTDOnlineCalibrateEngineOff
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
        return getResponseString().contains("ASOFO",true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean = false
}
