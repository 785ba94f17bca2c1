/*
 * Asks the device to clear its black box with "SM,LM:1:1", adding the password only when one is
 * given. The reply is collected in sensorResponse and counts as success when it contains "SMO".
 */
package ru.peltera.config.model.command_ble.th

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTHClearBlackBox(
    val password: String?
) : BaseBleCommand() {

    /**
     * A null, empty or whitespace-only password drops the ",PW:1:" field entirely; "abc" gives
     * "SM,LM:1:1,PW:1:abc" followed by commandSuffix.
     */
    override fun formCommandToSend(): String =
        if (password.isNullOrBlank())
            "SM,LM:1:1$commandSuffix"
        else
            "SM,LM:1:1,PW:1:$password$commandSuffix"

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTHClearBlackBox

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = responseString.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean = responseString.contains("SMO", true)

    override fun sendToUIEveryResponse() = false
}
