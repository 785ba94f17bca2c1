/*
 * Builds the "SR" request by joining the password, TT and TA0 fields in that order before the
 * command suffix. It gathers the reply chunk by chunk in the BaseBleCommand buffer until the reply
 * ends with the suffix; success means the text contains "ARO", ignoring case.
 */
package ru.peltera.config.model.command_ble.bs_reader

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBsReaderSetRs485(
    val password: String,
    val addressLls: String,
    val healthTimeTag: String
) : BaseBleCommand(){

    override fun formCommandToSend(): String {
        val passwordPart = ",PW:1:$password"
        val healthTimeWayPart = ",TT:1:$healthTimeTag"
        // addressLls always goes into slot 0; for example, address "5" yields ",TA0:1:5".
        val addressLlsPart = ",TA0:1:$addressLls"
        return ("SR" +
                passwordPart +
                healthTimeWayPart +
                addressLlsPart +
                getCommandSuffix())
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Replacement matches on type alone, ignoring the field values.
        return otherCommand is BleCmdBsReaderSetRs485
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
        return getSensorResponse().toString().contains("ARO", ignoreCase = true)    // чисто change
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
