/*
 * Builds a password-protected request carrying the engineOn value, gathers the reply in the
 * inherited sensorResponse buffer until it ends with commandSuffix, and counts it as successful
 * when it contains ASONO in any letter case.
 */
package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdOnlineCalibrateEngineOn(
    val password: String,
    private val engineOn: Int
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        // With engineOn 5 and password 1234 the frame is SON,ONK:1:5,PW:1:1234 followed by
        // commandSuffix.
        return "SON,ONK:1:$engineOn,PW:1:$password$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdOnlineCalibrateEngineOn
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
        return getResponseString().contains("ASONO",true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean = false
}
