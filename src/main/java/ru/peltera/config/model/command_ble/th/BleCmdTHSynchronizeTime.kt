/*
 * Sets the device clock with "ST,TS" carrying unixTime and optionally the password. It collects
 * the reply in sensorResponse until the text ends with commandSuffix and counts "ATO", in any
 * case, as success.
 */
package ru.peltera.config.model.command_ble.th

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTHSynchronizeTime(
    val unixTime: Long,
    private val password: String?
) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        val result = StringBuilder().append("ST,TS:1:$unixTime")
        // Only null omits the password field, so an empty string still adds ",PW:1:". With
        // unixTime 1000 and "42", the text is "ST,TS:1:1000,PW:1:42" followed by commandSuffix.
        if (password != null)
            result.append(",PW:1:$password")
        return result.append(commandSuffix).toString()
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTHSynchronizeTime

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = responseString.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean = responseString.contains("ATO", true)

    override fun sendToUIEveryResponse() = false
}
