/*
 * Writes the mode value with the password as an "SW" command and gathers reply fragments until the
 * suffix closes them. It judges success by "AWO" appearing anywhere in the reply, with case
 * ignored.
 */
package ru.peltera.config.model.command_ble.du

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

//@formatter:off
class BleCmdDUInstallMode(val password: String, val mode: Int) : BaseBleCommand() {

    /**
     * Mode 2 with password p gives "SW,WM:1:2,PW:1:p" and then the suffix. This shares the "SW"
     * prefix with BleCmdDUInstallLevelFiltration but uses the WM field.
     */
    override fun formCommandToSend(): String {
        return "SW,WM:1:" + mode + ",PW:1:" + password + commandSuffix
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdDUInstallMode

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    // The response is complete once it ends with the command suffix
    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean = getResponseString().contains("AWO", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean = false

    override fun sendToUIEveryResponse(): Boolean = false
}
