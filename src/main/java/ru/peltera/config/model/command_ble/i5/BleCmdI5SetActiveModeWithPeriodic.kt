/*
 * Switches the device to the mode written as LT:1:1 with a period, optionally after a password
 * field, then reads back the reply. The reply is built from appended chunks until it ends with
 * commandSuffix, and ANO anywhere in it, in any case, counts as success.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5SetActiveModeWithPeriodic(
        val periodic: Int,
        val password: String? = null,
        val screenTag: String? = null
) : BaseBleCommand() {

    // SL,PW:1:xxx,LT:1:1,LS:1:xxx
    override fun formCommandToSend(): String {
        val stringBuilder = StringBuilder("SL")
        // The password field is written only when password is non-null, and always right after SL.
        password?.let { stringBuilder.append(",PW:1:${it}") }

        // For periodic 60 and no password the text becomes SL,LT:1:1,LS:1:60 followed by
        // commandSuffix; periodic is written as a plain decimal with no range check.
        stringBuilder.append(",LT:1:1")
                .append(",LS:1:${periodic}")
                .append(commandSuffix)

        return stringBuilder.toString()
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
