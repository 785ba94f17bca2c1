/*
 * Sends "GS" to stop a black-box download, adding the password when it is non-blank. Both
 * black-box download commands return true from canInterrupt for this command.
 */
package ru.peltera.config.model.command_ble.th

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTHStopBlackBox(
    private val password: String?
) : BaseBleCommand() {

    /**
     * A null or blank password gives a plain "GS" followed by commandSuffix.
     */
    override fun formCommandToSend(): String =
        if (password.isNullOrBlank())
            "GS$commandSuffix"
        else
            "GS,PW:1:$password$commandSuffix"

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTHStopBlackBox

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    /**
     * Reports complete as soon as it is asked, so no terminating commandSuffix is awaited.
     */
    override fun isThisACompleteResponse(): Boolean = true

    override fun isSuccessResponse(): Boolean = false

    override fun sendToUIEveryResponse(): Boolean = false

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }
}
