/*
 * Sends reverseTriggerValue in the XL field of an SXP command, followed by the password and
 * commandSuffix. Incoming fragments are appended to the inherited sensorResponse buffer, and the
 * reply is complete only when the buffer ends with commandSuffix. It counts as successful when ADO
 * appears in it, in any case.
 */
package ru.peltera.config.model.command_ble.du.new_firmware

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallAngle

data class BleCmdDuInstallReverseTriggerValue(
    val password: String,
    var reverseTriggerValue: Int): BaseBleCommand() {

    override fun formCommandToSend(): String {
        return "SXP,XL:1:$reverseTriggerValue,PW:1:$password${commandSuffix}"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Returns true only for a BleCmdDUInstallAngle instance; every other command type gives
        // false.
        return otherCommand is BleCmdDUInstallAngle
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
        return getResponseString().contains("ADO", true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
