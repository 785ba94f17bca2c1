/*
 * Sends the "GT" request and accumulates the reply chunks in the BaseBleCommand buffer until the
 * text ends with the command suffix; success means the text contains "AGT", ignoring case.
 */
package ru.peltera.config.model.command_ble.bs_reader

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBsReaderGetAllData(
    val isFirstRequest: Boolean
) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        return "GT".plus(getCommandSuffix())
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Matches on type alone, so any queued GT request can be replaced, whatever its
        // isFirstRequest value.
        return otherCommand is BleCmdBsReaderGetAllData
    }

    override fun getResponseString(): String {
        return getSensorResponse().toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        getSensorResponse().append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        return getSensorResponse().endsWith(getCommandSuffix())
    }

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("AGT", ignoreCase = true)
    }
    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
