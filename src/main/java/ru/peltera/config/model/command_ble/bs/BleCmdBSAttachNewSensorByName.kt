/*
 * Builds the request that binds a sensor to a numbered cell by device name. Reply chunks are added
 * to sensorResponse until the text ends with commandSuffix, and the buffered reply is then read
 * for success markers.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSAttachNewSensorByName(private val password: String?, val cellNumber: Int, val deviceName: String) :
    BaseBleCommand() {
    override fun formCommandToSend(): String {
        val sb = StringBuilder()
        sb.append("SD")
        // With password "1234", cell 3 and name "T1" the frame is "SD,PW:1:1234,DN3:1:T1" plus
        // commandSuffix. Without a password the PW field is left out.
        password?.let {
            sb.append(",PW:1:$it")
        }
        sb.append(",DN$cellNumber:1:$deviceName")
        sb.append(commandSuffix)
        return sb.toString()
    }

    /**
     * Any queued command of this class can be replaced, whatever its cell or name.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdBSAttachNewSensorByName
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
        return sensorResponse.endsWith(commandSuffix)
    }

    override fun isSuccessResponse() = when {
        // Either "ADNO" or "ADO" means success, with case ignored. "ADNE" is tested only after
        // these, so any other reply, including one with no marker, yields false.
        responseString.contains("ADNO", true)
                || responseString.contains("ADO", true) -> true
        responseString.contains("ADNE", true) -> false
        else -> false
    }


    override fun sendToUIEveryResponse() = false

}
