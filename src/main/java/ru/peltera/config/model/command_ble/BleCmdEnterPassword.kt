/*
 * Enters a password by placing the same string in both PN and PW; for "1234" it sends
 * "SP,PN:1:1234,PW:1:1234" followed by the suffix. Reply fragments are appended until the buffer
 * ends with that suffix, and the result is a success when the text contains "APO", ignoring case.
 */
package ru.peltera.config.model.command_ble

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 * Команда для ввода пароля: пароль передаётся в полях PN и PW.
 *
 * Надо передать строку пароля.
 * */
class BleCmdEnterPassword(
    val password: String,
    val actionId: Int? = null
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        return "SP,PN:1:${password},PW:1:${password}${getCommandSuffix()}"
    }

    /**
     * Any other enter command matches, whatever its password or actionId.
     */
    override fun canIReplace(otherCommand: IBleCommand) = otherCommand is BleCmdEnterPassword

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
