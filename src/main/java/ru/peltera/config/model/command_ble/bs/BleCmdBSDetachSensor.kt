/*
 * Sends the "SD" request with name field "0" for one cell, which is the same frame
 * BleCmdBSAttachNewSensorByName builds for the name "0". Reply chunks are collected until they end
 * with commandSuffix, and success is reported when the text holds "ADO".
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSDetachSensor(
    private val password: String?, private val cellNumber: Int,
    private val screenTag: String? = null
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        val sb = StringBuilder()
        sb.append("SD")
        password?.let {
            sb.append(",PW:1:$it")
        }
        // For cell 4 without a password the frame is "SD,DN4:1:0" plus commandSuffix.
        sb.append(",DN$cellNumber:1:0")
        sb.append(commandSuffix)
        return sb.toString()
    }

    /**
     * A queued detach is replaced only when both carry the same screenTag. Two null tags count as
     * equal, so untagged detaches replace each other whatever their cells.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdBSDetachSensor
                && screenTag == otherCommand.screenTag
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        // This suffix match is case-sensitive.
        return sensorResponse.endsWith(commandSuffix)
    }

    /**
     * Case is ignored and no failure marker is tested, so any reply without "ADO" gives false.
     */
    override fun isSuccessResponse() =
        responseString.contains("ADO", true)

    override fun sendToUIEveryResponse() = false

}
