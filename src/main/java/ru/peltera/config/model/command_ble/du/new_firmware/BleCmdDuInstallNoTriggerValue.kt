/*
 * Writes noTriggerValue into the XF field of an SXP command, together with the password. Reply
 * pieces are accumulated in the inherited sensorResponse buffer, and the reply is complete once
 * the buffer ends with commandSuffix. Success is judged by the presence of ADO in that text.
 */
package ru.peltera.config.model.command_ble.du.new_firmware

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallAngle

data class BleCmdDuInstallNoTriggerValue(
    val password: String,
    var noTriggerValue: Int): BaseBleCommand() {
    override fun formCommandToSend(): String {
        return "SXP,XF:1:$noTriggerValue,PW:1:$password${commandSuffix}"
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
        // Case is ignored and the match may sit anywhere, so ado inside a longer reply also counts
        // as success.
        return getResponseString().contains("ADO", true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
