/*
 * Sends a command that puts 0 into the PN field and the current password into PW; for "1234" the
 * text is "SP,PN:1:0,PW:1:1234" followed by the suffix. The reply is buffered until it ends with
 * the suffix, and it succeeds when it contains "APO" in any case.
 */
package ru.peltera.config.model.command_ble

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 * Команда для удаления текущего пароля.
 *
 * Надо передать строку пароля.
 * */
class BleCmdDeletePassword(val password: String) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        return "SP,PN:1:0,PW:1:${password}${getCommandSuffix()}"
    }

    /**
     * Matches any other delete command, whatever its password.
     */
    override fun canIReplace(otherCommand: IBleCommand) = otherCommand is BleCmdDeletePassword

    override fun getResponseString(): String = getSensorResponse().toString()

    override fun updateSensorResponse(partOfResponse: String) {
        getSensorResponse().append(partOfResponse)
    }

    override fun isThisACompleteResponse() = getSensorResponse().endsWith(getCommandSuffix())

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("APO", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand) = false
    override fun sendToUIEveryResponse() = false
}
