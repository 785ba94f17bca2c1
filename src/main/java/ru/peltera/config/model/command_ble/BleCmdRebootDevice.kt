/*
 * Asks the device to reboot, adding the password only when one is set. It checks the reply for
 * "APR" rather than the "APO" that the password commands look for. Reply fragments are appended
 * until the buffer ends with the command suffix.
 */
package ru.peltera.config.model.command_ble

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 * Команда для ребута устройства. Если пароль задан, то он шлется в имени команды.
 *
 * Надо передать строку пароля или null.
 * */
class BleCmdRebootDevice(val password: String?) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        // Null, empty and whitespace-only passwords all give plain "PR", while "1234" gives
        // "PR,PW:1:1234". The suffix follows in both cases.
        return if (password.isNullOrBlank()) "PR${getCommandSuffix()}"
        else "PR,PW:1:${password}${getCommandSuffix()}"
    }

    override fun canIReplace(otherCommand: IBleCommand) = otherCommand is BleCmdRebootDevice

    override fun getResponseString(): String = getSensorResponse().toString()

    override fun updateSensorResponse(partOfResponse: String) {
        getSensorResponse().append(partOfResponse)
    }

    override fun isThisACompleteResponse() = getSensorResponse().endsWith(getCommandSuffix())

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("APR", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand) = false
    override fun sendToUIEveryResponse() = false
}
