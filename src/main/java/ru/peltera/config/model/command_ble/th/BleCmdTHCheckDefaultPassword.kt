/*
 * Sends a candidate default password in an "SP,PN" request and gathers the reply parts in
 * sensorResponse. The reply counts as accepted when it contains "APO", in any case.
 */
package ru.peltera.config.model.command_ble.th

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTHCheckDefaultPassword(
    val defaultPassword: Int
) : BaseBleCommand() {

    /**
     * With defaultPassword 1234 this yields "SP,PN:1:1234" followed by commandSuffix.
     */
    override fun formCommandToSend(): String =
        "SP,PN:1:$defaultPassword$commandSuffix"

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTHCheckDefaultPassword

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    /**
     * Parts keep accumulating until the text ends with commandSuffix.
     */
    override fun isThisACompleteResponse(): Boolean = responseString.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean = responseString.contains("APO", true)

    override fun sendToUIEveryResponse() = false
}
