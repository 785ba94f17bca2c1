/*
 * Builds the request that binds a sensor to a numbered cell by MAC address. Reply chunks are added
 * to sensorResponse until the text ends with commandSuffix, and then the text is checked for
 * marker strings to judge success.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSAttachNewSensorByMacAddress(private val password: String?, val cellNumber: Int, val macAddress: String) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        val sb = StringBuilder()
        sb.append("SM")
        // The PW field is written only when a password is given. For password "1234", cell 2 and
        // address "A1B2" the frame is "SM,PW:1:1234,DM2:1:A1B2" followed by commandSuffix.
        password?.let {
            sb.append(",PW:1:$it")
        }
        sb.append(",DM$cellNumber:1:$macAddress")
        sb.append(commandSuffix)
        return sb.toString()
    }

    /**
     * Any queued command of this class can be replaced, whatever its cell or address.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdBSAttachNewSensorByMacAddress
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun isSuccessResponse(): Boolean {
        return when {
            // Case is ignored and "AMO" is tested first, so a reply holding both markers counts as
            // success. A reply holding neither marker counts as failure.
            responseString.contains("AMO", true) -> true
            responseString.contains("AME", true) -> false
            else -> false
        }
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        // This suffix match is case-sensitive, unlike the ignoreCase comparison used by the "SN"
        // and "ST" commands.
        return sensorResponse.endsWith(commandSuffix)
    }

    override fun sendToUIEveryResponse() = false

}
