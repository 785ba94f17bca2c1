/*
 * Forms the text command that puts the device into Eddystone URL mode, and reads back its reply.
 * The prefix, URL and password are joined after "SM" and closed with commandSuffix.
 * updateSensorResponse appends reply chunks, and the reply counts as complete once the buffer ends
 * with commandSuffix.
 */
package ru.peltera.config.model.command_ble.tg

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTGSetEddystoneUrlMode(
    val password: String,
    val shamePrefix: Int?,
    val url: String
) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        // Kotlin's string template writes a null shamePrefix as the text null, giving
        // "SM,TP:1:null".
        return "SM,TP:1:$shamePrefix" + ",UR:3:$url" + ",PW:1:$password" + commandSuffix
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTGSetEddystoneUrlMode

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    /**
     * Success is any case-insensitive occurrence of "AMO" in the accumulated reply.
     */
    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("AMO", ignoreCase = true)
    }
}
