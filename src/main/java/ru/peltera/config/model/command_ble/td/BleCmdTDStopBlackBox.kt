/*
 * Sends a password-protected "GS" request, the one command the black-box read allows to interrupt
 * it. Its reply is appended but never inspected.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDStopBlackBox(private val password: String) : BaseBleCommand() {

    override fun formCommandToSend(): String = "GS,PW:1:$password${getCommandSuffix()}"

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTDStopBlackBox
    }

    override fun getResponseString(): String = this.sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =  false

    /**
     * Always false, whatever the reply holds.
     */
    override fun isSuccessResponse(): Boolean = false

    /**
     * Returns true at once, so completion is reported before any reply fragment arrives.
     */
    override fun isThisACompleteResponse(): Boolean = true

    override fun sendToUIEveryResponse(): Boolean = false
}
