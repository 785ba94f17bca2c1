/*
 * Builds the "SQ" text command that switches one cell's setting on or off, then collects the
 * device's reply in chunks until it ends with the command suffix. It treats the reply as a success
 * if it contains "AQO" in any case. The command manager sends formCommandToSend, feeds reply
 * chunks through updateSensorResponse, polls isThisACompleteResponse, then asks isSuccessResponse.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdUseWithCalibrationTable(
    private val cellNumber: Int,
    private val isOn: Boolean,
    private val password: String? = null,
    private val screenTag: String? = null
): BaseBleCommand() {
    override fun formCommandToSend(): String {
        val builder = StringBuilder("SQ")
        // The password field is added only when a password was given, so cell 3, on, password x
        // gives SQ,PW:1:x,TT3:1:1 and no password gives SQ,TT3:1:1, each followed by the suffix.
        password?.let {
            builder.append(",PW:1:$it")
        }
        return builder
            .append("${",TT"}${cellNumber}${":1:"}${if (isOn) "1" else "0"}")
            .append(commandSuffix)
            .toString()
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Replacement needs the same class and an equal screenTag, and two null tags count as
        // equal.
        return otherCommand is BleCmdUseWithCalibrationTable && screenTag == otherCommand.screenTag
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        // A reply split over several chunks stays incomplete until the last chunk brings the
        // suffix, because only the tail of the text is checked.
        return sensorResponse.endsWith(commandSuffix)
    }

    override fun isSuccessResponse(): Boolean {
        return responseString.contains("AQO", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
