package ru.peltera.config.model.command_ble.du

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

//@formatter:off
class BleCmdDUInstallZeroAngle(val password: String?) : BaseBleCommand() {

    // The password part is sent only when a non-blank password is given
    override fun formCommandToSend(): String {
        // isBlank also rejects whitespace-only text, so "  " sends plain "SA" plus suffix; the
        // smart cast works because password is a val.
        return if (password != null && !password.isBlank()) {
            "SA,PW:1:" + password + commandSuffix
        } else {
            "SA" + commandSuffix
        }
    }

    /**
     * Replaceable by any other instance, with or without a password.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdDUInstallZeroAngle

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    // The response is complete once it ends with the command suffix
    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)

    /**
     * "ASA" matched case-insensitively anywhere in the accumulated response.
     */
    override fun isSuccessResponse(): Boolean = getResponseString().contains("ASA", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean = false

    override fun sendToUIEveryResponse(): Boolean = false
}
