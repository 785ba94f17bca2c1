/*
 * Sends the "GN" request and gathers its reply. Each received chunk is appended to the response
 * buffer from BaseBleCommand until the buffer ends with the command suffix, and the reply counts
 * as success when it contains "AGN" in any case.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSGetLlsConfig(
    val isFirstRequest: Boolean,
    val screenTag: String? = null
) : BaseBleCommand(){

    override fun formCommandToSend(): String {
        return "GN".plus(getCommandSuffix())
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // A queued request is replaced only when both share the same screenTag and neither is a
        // first request. For example, two repeat requests with tag "A" merge, but a first request
        // with tag "A" is kept, as is any request with a different tag.
        if (otherCommand is BleCmdBSGetLlsConfig && screenTag == otherCommand.screenTag) {
            // то есть когда из другого экрана пришло подменить данные - не надо их перетирать
            return !isFirstRequest && !otherCommand.isFirstRequest
        }
        return false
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
        return getResponseString().contains("AGN", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
