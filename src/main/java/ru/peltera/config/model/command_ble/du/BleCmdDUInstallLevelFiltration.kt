/*
 * Writes the filtration level with the password as an "SW" command and appends incoming fragments
 * to sensorResponse until they end with the suffix. It counts a reply containing "AFO" in any case
 * as a success.
 */
package ru.peltera.config.model.command_ble.du

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

//@formatter:off
class BleCmdDUInstallLevelFiltration(val password: String, val levelFiltration: Int) : BaseBleCommand() {

    /**
     * Level 3 with password p gives "SW,FM:1:3,PW:1:p" plus commandSuffix. The Int is written in
     * decimal, so a negative level keeps its minus sign.
     */
    override fun formCommandToSend(): String {
        return "SW,FM:1:" + levelFiltration + ",PW:1:" + password + commandSuffix
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdDUInstallLevelFiltration

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    // The response is complete once it ends with the command suffix
    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean = getResponseString().contains("AFO", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean = false

    override fun sendToUIEveryResponse(): Boolean = false
}
