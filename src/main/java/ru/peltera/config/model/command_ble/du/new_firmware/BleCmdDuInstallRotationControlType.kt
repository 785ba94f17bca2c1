/*
 * Sends rotationType in the XC field of an SXP command, together with the password. The reply is
 * gathered by appending fragments to the inherited sensorResponse buffer until it ends with
 * commandSuffix. A case-insensitive search for ADO in the gathered text then decides success.
 */
package ru.peltera.config.model.command_ble.du.new_firmware

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.model.command_ble.du.BleCmdDUInstallAngle

data class BleCmdDuInstallRotationControlType(
    val password: String,
    var rotationType: Int): BaseBleCommand() {
    override fun formCommandToSend(): String {
        // With rotationType 2 and password abc, this yields SXP,XC:1:2,PW:1:abc followed by
        // commandSuffix.
        return "SXP,XC:1:$rotationType,PW:1:$password$commandSuffix"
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
