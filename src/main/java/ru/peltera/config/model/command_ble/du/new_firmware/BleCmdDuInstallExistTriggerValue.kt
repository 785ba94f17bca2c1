/*
 * Builds an SXP set-command that carries existTriggerValue and the password, then collects the
 * device's reply in the inherited sensorResponse buffer. Reply fragments are appended as they
 * arrive. The reply counts as complete once the buffer ends with commandSuffix, and it counts as a
 * success when the text contains ADO.
 */
package ru.peltera.config.model.command_ble.du.new_firmware

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallAngle

data class BleCmdDuInstallExistTriggerValue(
    val password: String,
    var existTriggerValue: Int): BaseBleCommand() {
    override fun formCommandToSend(): String {
        // With existTriggerValue 5 and password abc, this yields SXP,XT:1:5,PW:1:abc followed by
        // commandSuffix.
        return "SXP,XT:1:$existTriggerValue,PW:1:$password${commandSuffix}"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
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
