/*
 * Sends a new password to the device in the PN field and reads the reply the same way as the other
 * password commands. Fragments are appended until the buffer ends with the command suffix, and the
 * reply is a success if it contains "APO" in any case.
 */
package ru.peltera.config.model.command_ble

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 * Команда для установки пароля.
 *
 * Надо передать строку пароля.
 * */
class BleCmdCreatePassword(
    val password: String,
    val actionId: Int? = null
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        return "SP,PN:1:${password}${getCommandSuffix()}"
    }

    /**
     * The check looks only at the class and not at the password, so two create commands with
     * different passwords still match.
     */
    override fun canIReplace(otherCommand: IBleCommand) = otherCommand is BleCmdCreatePassword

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
