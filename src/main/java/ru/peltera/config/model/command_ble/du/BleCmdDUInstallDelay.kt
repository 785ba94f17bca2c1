/*
 * Writes the inclusion and shutdown delays with the password as one "ST" command and gathers reply
 * fragments until the text ends with the suffix. It reports success when "ATO" appears in the
 * reply, ignoring case.
 */
package ru.peltera.config.model.command_ble.du

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

//@formatter:off
class BleCmdDUInstallDelay(val password: String, val inclusionDelay: Int, val shutdownDelay: Int) : BaseBleCommand() {

    /**
     * Delays 10 and 20 with password p yield "ST,TO:1:10,TF:1:20,PW:1:p" and then commandSuffix.
     */
    override fun formCommandToSend(): String {
        return "ST,TO:1:" + inclusionDelay + ",TF:1:" + shutdownDelay + ",PW:1:" + password + commandSuffix
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdDUInstallDelay

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    // The response is complete once it ends with the command suffix
    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean = getResponseString().contains("ATO", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean = false

    override fun sendToUIEveryResponse(): Boolean = false
}
