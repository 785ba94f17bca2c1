/*
 * Forms the "GA" request that asks the device for its whole data set, and collects the reply until
 * the buffer ends with commandSuffix. Success means the reply contains "AGA", in any case.
 */
package ru.peltera.config.model.command_ble.tg

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTgGetAllData(val isFirstRequest: Boolean) : BaseBleCommand() {

    /**
     * The request carries no password and no parameters, only "GA" followed by commandSuffix.
     */
    override fun formCommandToSend(): String =
        "GA$commandSuffix"

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTgGetAllData

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    /**
     * The reply counts as complete only when the appended text ends with commandSuffix. Because
     * chunks are appended first, a suffix split across two chunks is still found once both have
     * arrived.
     */
    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("AGA", ignoreCase = true)
    }
}
