/*
 * Builds a query on the device's password field and judges the reply. Reply fragments are appended
 * to the sensor response until it ends with the command suffix. The reply then counts as a success
 * if it contains "APO", ignoring case.
 */
package ru.peltera.config.model.command_ble

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdCheckPasswordIsInstall : BaseBleCommand() {
    override fun formCommandToSend(): String {
        return "SP,PN:1:0${getCommandSuffix()}"
    }

    /**
     * Any other instance of this class matches, since the command carries no parameters.
     */
    override fun canIReplace(otherCommand: IBleCommand) = otherCommand is BleCmdCheckPasswordIsInstall

    override fun getResponseString(): String = getSensorResponse().toString()

    override fun updateSensorResponse(partOfResponse: String) {
        getSensorResponse().append(partOfResponse)
    }

    override fun isThisACompleteResponse() = getSensorResponse().endsWith(getCommandSuffix())

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("APO", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand) = false
    override fun sendToUIEveryResponse() = false
}
