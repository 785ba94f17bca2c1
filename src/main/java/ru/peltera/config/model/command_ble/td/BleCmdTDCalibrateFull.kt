/*
 * Sends the same kind of "SD" command as BleCmdTDCalibrateEmpty, but with the "SH" flag, and
 * expects "ASH" in the reply. Reply chunks are appended to sensorResponse until the text ends with
 * the command suffix, and the success check then runs on the whole collected reply.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDCalibrateFull(
    val password: String
): BaseBleCommand() {
    override fun formCommandToSend(): String {
        // With password x this gives SD,SH,PW:1:x plus the suffix.
        return "${"SD"}${",SH"}${",PW"}${":1:"}${password}$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Any queued instance of this class can be replaced, whatever its password.
        return otherCommand is BleCmdTDCalibrateFull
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
        return responseString.contains("ASH", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
