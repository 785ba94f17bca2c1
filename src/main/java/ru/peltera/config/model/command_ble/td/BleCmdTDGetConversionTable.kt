/*
 * Fetches the conversion table with a password-protected "GF" request. Fragments are appended
 * until the reply ends with the command suffix, and the reply counts as successful when it
 * contains AGF, ignoring case.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDGetConversionTable(val password : String) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        // The password is always included, even when empty. A password "abc" gives "GF,PW:1:abc"
        // plus the suffix.
        return "GF,PW:1:$password${getCommandSuffix()}"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTDGetConversionTable

    override fun getResponseString(): String = this.sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(getCommandSuffix())

    override fun isSuccessResponse(): Boolean = responseString.contains("AGF", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =  false

    override fun sendToUIEveryResponse(): Boolean = false
}
