/*
 * Forms the command that sets the device operating mode, "SX,SW:1:" with the mode number and the
 * password, and tracks its reply. updateSensorResponse appends chunks to the inherited buffer.
 * isThisACompleteResponse waits for commandSuffix at the end, and isSuccessResponse then looks for
 * "AXO", ignoring case.
 */
package ru.peltera.config.model.command_ble.tg

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTGSetOperatingMode(val password: String, val mode: Int) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        return "SX,SW:1:$mode" + ",PW:1:$password" + commandSuffix
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }

    /**
     * Returns true for any other operating-mode command, whatever its mode or password.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTGSetOperatingMode

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("AXO", ignoreCase = true)
    }
}
