/*
 * Sends an "SD" command with the "SL" flag and the password, and gathers reply chunks until the
 * text ends with the command suffix. It reports success when "ASL" appears anywhere in the reply,
 * ignoring case. BleCmdTDCalibrateFull differs from it only in its flag and its expected reply.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDCalibrateEmpty(
    val password: String
) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        // With password x this gives SD,SL,PW:1:x plus the suffix.
        return "${"SD"}${",SL"}${",PW"}${":1:"}${password}$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTDCalibrateEmpty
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
        return responseString.contains("ASL", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
