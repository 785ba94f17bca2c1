/*
 * Requests all device data with a command that takes no parameters, and accumulates the reply
 * until it ends with the command suffix. isFirstRequest and screenTag are used only to decide
 * whether queued requests may be merged.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5GetAllData(
    val isFirstRequest: Boolean,
    val screenTag: String? = null
) : BaseBleCommand() {

    override fun formCommandToSend(): String = "GA" + commandSuffix

    /**
     * Two requests merge only when their screenTag values are equal and neither one is a first
     * request, so a first request is never replaced and never replaces another.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdI5GetAllData && screenTag == otherCommand.screenTag
                && !isFirstRequest && !otherCommand.isFirstRequest

    override fun getResponseString(): String =
        sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    /**
     * Success means the reply contains "AGA", matched case-insensitively.
     */
    override fun isSuccessResponse(): Boolean =
        responseString.contains("AGA", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =
        false

    override fun sendToUIEveryResponse(): Boolean = false
}
