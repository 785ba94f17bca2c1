/*
 * Sends the "GN" request and accumulates the reply chunks in the BaseBleCommand buffer until the
 * text ends with the command suffix; success means the text contains "AGN", ignoring case.
 */
package ru.peltera.config.model.command_ble.bs_reader

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBsReaderGetLlsData(
    val isFirstRequest: Boolean
) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        return "GN".plus(getCommandSuffix())
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Unlike BleCmdBSGetLlsConfig, replacement ignores isFirstRequest and any screen tag, and
        // matches on type alone.
        return otherCommand is BleCmdBsReaderGetLlsData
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
        return getResponseString().contains("AGN", ignoreCase = true)
    }
    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
