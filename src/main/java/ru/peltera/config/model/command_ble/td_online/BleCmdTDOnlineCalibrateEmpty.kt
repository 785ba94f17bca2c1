/*
 * Builds a password-only calibration request with no numeric value, adds each reply chunk to
 * sensorResponse until the buffer ends with commandSuffix, and reports success when the reply
 * contains ASL in any letter case.
 */
package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDOnlineCalibrateEmpty(
    val password: String
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        return "SL,LK,PW:1:$password$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Any other instance counts as a match, because the only field, password, is not compared.
        return otherCommand is BleCmdTDOnlineCalibrateEmpty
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
        return getResponseString().contains("ASL",true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean = false
}
