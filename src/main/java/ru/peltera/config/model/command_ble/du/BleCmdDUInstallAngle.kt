/*
 * Sends the angle and bottom values with the password in one "SD" write and appends reply
 * fragments to sensorResponse until they end with the suffix. It counts the reply as a success
 * when it contains "ADO" in any case.
 */
package ru.peltera.config.model.command_ble.du

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

//@formatter:off
class BleCmdDUInstallAngle(val password: String, val angle: Int, val bottom: Int) : BaseBleCommand() {

    /**
     * With angle 30, bottom 5 and password p, the text is "SD,HK:1:30,LK:1:5,PW:1:p" followed by
     * commandSuffix.
     */
    override fun formCommandToSend(): String {
        return "SD,HK:1:" + angle + ",LK:1:" + bottom + ",PW:1:" + password + commandSuffix
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdDUInstallAngle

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
