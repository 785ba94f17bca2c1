/*
 * Sends an "SW" command that writes wmValue together with the password, and appends reply chunks
 * until the text ends with the command suffix. Either "AWO" or "ASWO" in the reply counts as a
 * success. Replacement goes by class alone, so a newer instance can take the place of any queued
 * one.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDChangeWmValue(
    val wmValue: Int,
    val password: String,
    val maxFuelLevel: Int,
    val filtration: Int
): BaseBleCommand() {
    override fun formCommandToSend(): String {
        // For wmValue 5 and password x the text is SW,WM:1:5,PW:1:x plus the suffix.
        return "SW,WM${":1:"}${wmValue},PW${":1:"}${password}$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTDChangeWmValue
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        return sensorResponse.endsWith(commandSuffix)
    }

    override fun isSuccessResponse(): Boolean {
        // Both markers are checked without regard to case, and a reply holding either one counts
        // as a success.
        return responseString.contains("AWO", ignoreCase = true) || responseString.contains("ASWO", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
