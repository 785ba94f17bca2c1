/*
 * Builds an SQ request that turns the MS flag of one sensor on or off, with an optional password,
 * and buffers the reply until it ends with commandSuffix. Success is a case-insensitive AQO match.
 * All constructor values are private, so nothing outside the class reads them back.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5UseWithRecalculate(
        private val cellNumber: Int,
        private val isOn: Boolean,
        private val password: String? = null,
        private val screenTag: String? = null
) : BaseBleCommand() {
    // SQ,PW:1:xxx,MS<№ датчика>:1:<0/1>
    override fun formCommandToSend(): String {
        val stringBuilder = StringBuilder("SQ")

        password?.let { stringBuilder.append(",PW:1:${it}") }

        // isOn maps to the digit 1 or 0: cellNumber 3 with isOn false gives ,MS3:1:0.
        stringBuilder.append(",MS${cellNumber}:1:${if (isOn) "1" else "0"}")

        return stringBuilder
                .append(commandSuffix)
                .toString()
    }

    /**
     * Matches any other instance of this class with an equal screenTag, regardless of cellNumber
     * or isOn. A request for sensor 1 and one for sensor 2 on the same tag therefore match.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        if (otherCommand is BleCmdI5UseWithRecalculate && screenTag == otherCommand.screenTag) return true
        return false
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false

    override fun updateSensorResponse(partOfResponse: String) { sensorResponse.append(partOfResponse) }

    override fun isThisACompleteResponse() = sensorResponse.endsWith(commandSuffix)

    // если находит AQO,  это не значит что ошибки нет
    override fun isSuccessResponse() = getResponseString().contains("AQO", true)
}
