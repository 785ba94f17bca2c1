/*
 * Writes only the shutdown delay with the password through an "ST" command and collects reply
 * fragments until they end with the suffix. It treats a reply containing "ATO" in any case as a
 * success.
 */
package ru.peltera.config.model.command_ble.du

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

//@formatter:off
class BleCmdDUInstallShutdownDelay(val password: String, val delay: Int) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        return "ST,TF:1:" + delay + ",PW:1:" + password + commandSuffix
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdDUInstallShutdownDelay

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    // The response is complete once it ends with the command suffix
    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)

    /**
     * Uses the same "ATO" marker as BleCmdDUInstallDelay, so this check alone cannot tell the two
     * replies apart.
     */
    override fun isSuccessResponse(): Boolean = getResponseString().contains("ATO", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean = false

    override fun sendToUIEveryResponse(): Boolean = false
}
