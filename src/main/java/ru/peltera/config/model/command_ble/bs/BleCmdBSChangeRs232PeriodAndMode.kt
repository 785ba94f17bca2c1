/*
 * Sends an "ST" request that sets the mode and, optionally, the period, with no cell field. Reply
 * chunks are buffered in sensorResponse until they end with commandSuffix, and success is read
 * from the "ATO" marker.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSChangeRs232PeriodAndMode(val password: String?, val period: Int?, val mode: Int) :
    BaseBleCommand() {
    override fun formCommandToSend(): String {
        val sb = StringBuilder()
        sb.append("ST")
        password?.let {
            sb.append(",PW:1:$it")
        }
        period?.let {
            sb.append(",TS:1:$it")
        }
        sb.append(",TF:1:$mode")
        sb.append(commandSuffix)
        return sb.toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        return sensorResponse.toString().endsWith(commandSuffix, true)
    }

    /**
     * Any queued instance of this class can be replaced, whatever period or mode it carries.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdBSChangeRs232PeriodAndMode
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    /**
     * Case is ignored. An "ATO" reply is success, and "ATE" or any unrecognised reply is failure.
     */
    override fun isSuccessResponse() = sensorResponse.toString().let {
        when {
            it.contains("ATO", true) -> true
            it.contains("ATE", true) -> false
            else -> false
        }
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse() = false

}
