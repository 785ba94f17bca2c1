/*
 * Sends the "SA" command with the password and collects the reply until it ends with the command
 * suffix. A reply containing "ASA" in any case counts as a success. The command never interrupts
 * another command and does not pass its intermediate replies to the UI.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdHorizontalCalibrate(
    val password: String
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        // For password x the text is SA,PW:1:x followed by the suffix.
        return "SA${",PW"}${":1:"}${password}${commandSuffix}"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdHorizontalCalibrate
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
        return responseString.contains("ASA", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
       return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
