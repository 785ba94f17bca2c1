/*
 * Builds a password-only calibration request, collects reply chunks in sensorResponse until the
 * text ends with commandSuffix, and marks the exchange successful when the reply contains ASH in
 * any letter case.
 */
package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDOnlineCalibrateFull(
    val password: String
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        // With password 1234 the frame is SH,HK,PW:1:1234 followed by commandSuffix, and the HK
        // field carries no value here.
        return "SH,HK,PW:1:$password$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTDOnlineCalibrateFull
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
        return getResponseString().contains("ASH",true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean = false
}
