/*
 * Builds the SL request with LT:1:0 and no period, optionally carrying a password, and collects
 * the reply until it ends with commandSuffix. Success is a case-insensitive ANO match, the same
 * check the periodic variant uses.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5SetPassiveMode(
        val password: String? = null,
        val screenTag: String? = null
) : BaseBleCommand() {

    // SL,PW:1:xxx,LT:1:0
    override fun formCommandToSend(): String {
        val stringBuilder = StringBuilder("SL")
        // With no password the result is SL,LT:1:0 plus commandSuffix; with a password, the PW
        // field sits between SL and the LT field.
        password?.let { stringBuilder.append(",PW:1:${it}") }

        return stringBuilder.append(",LT:1:0")
                .append(commandSuffix)
                .toString()
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        if (otherCommand is BleCmdI5SetActiveModeWithPeriodic && screenTag == otherCommand.screenTag) return true
        return false
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false

    override fun updateSensorResponse(partOfResponse: String) { sensorResponse.append(partOfResponse) }

    override fun isThisACompleteResponse() = sensorResponse.endsWith(commandSuffix)

    // если находит ANO,  это не значит что ошибки нет
    override fun isSuccessResponse() = getResponseString().contains("ANO", true)

}
