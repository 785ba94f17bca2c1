/*
 * Sends delta as the LK field of an "SD" command with the password and builds the reply from
 * fragments until it ends with the suffix. It treats "ADO" anywhere in the reply, in any case, as
 * a success.
 */
package ru.peltera.config.model.command_ble.du

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

//@formatter:off
class BleCmdDUInstallDelta(val password: String, val delta: Int) : BaseBleCommand() {

    /**
     * The text has the same shape as the one BleCmdDUInstallBottomAngle sends. Only canIReplace,
     * which checks for this class, tells the two commands apart.
     */
    override fun formCommandToSend(): String {
        return "SD,LK:1:" + delta + ",PW:1:" + password + commandSuffix
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdDUInstallDelta

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    // The response is complete once it ends with the command suffix
    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean = getResponseString().contains("ADO", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean = false

    override fun sendToUIEveryResponse(): Boolean = false
}
