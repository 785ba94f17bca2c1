/*
 * Writes only the bottom angle with the password through an "SD" command and collects reply
 * fragments in sensorResponse until the suffix ends them. It treats a reply containing "ADO" in
 * any case as a success.
 */
package ru.peltera.config.model.command_ble.du

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

//@formatter:off
class BleCmdDUInstallBottomAngle(val password: String, val angle: Int) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        return "SD,LK:1:" + angle + ",PW:1:" + password + commandSuffix
    }

    /**
     * Matches by class alone, so two instances with different angle values match each other.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdDUInstallBottomAngle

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
