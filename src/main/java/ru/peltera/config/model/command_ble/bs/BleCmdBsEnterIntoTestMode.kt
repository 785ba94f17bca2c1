/*
 * Sends "TU" and collects the reply chunk by chunk in the buffer from BaseBleCommand. The reply is
 * complete once it ends with the command suffix, and it succeeds if it contains "TEST ON" in any
 * case.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBsEnterIntoTestMode : BaseBleCommand() {


    override fun formCommandToSend(): String {
        return "TU".plus(getCommandSuffix())
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Any queued instance of this class is replaceable, since every instance sends the same
        // text.
        return otherCommand is BleCmdBsEnterIntoTestMode
    }

    override fun getResponseString(): String {
        return getSensorResponse().toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        getSensorResponse().append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        return getSensorResponse().endsWith(getCommandSuffix())
    }

    override fun isSuccessResponse(): Boolean{
        return getResponseString().contains("TEST ON", ignoreCase = true)    // вроде тест включился
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
