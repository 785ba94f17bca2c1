/*
 * Sends the inclinometer type as the XR field of an SXP command, together with the password. Reply
 * fragments are added to the inherited sensorResponse buffer until that buffer ends with
 * commandSuffix. Success is then decided by a case-insensitive search for ADO anywhere in the
 * collected text.
 */
package ru.peltera.config.model.command_ble.du.new_firmware

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallAngle

data class BleCmdDuInstallInclinometerType(
    val password: String,
    var type: Int
): BaseBleCommand() {
    override fun formCommandToSend(): String {
        return "SXP,XR:1:$type,PW:1:$password$commandSuffix"
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        // Only the end of everything appended so far is checked, so a fragment that merely
        // contains the suffix somewhere in the middle does not complete the reply.
        val result = sensorResponse.endsWith(commandSuffix)
        return result
    }

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("ADO", true)
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdDUInstallAngle
    }
}
