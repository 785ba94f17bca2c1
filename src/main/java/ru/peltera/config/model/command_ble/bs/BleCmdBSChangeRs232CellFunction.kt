/*
 * Builds an "ST" request that assigns a function code to one cell and can also set the period and
 * mode. The reply is buffered in sensorResponse until it ends with commandSuffix, then checked for
 * success markers. It shares the "ATO"/"ATE" markers with BleCmdBSChangeRs232PeriodAndMode, which
 * sends the same fields without TL.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSChangeRs232CellFunction(
    val password: String?,
    val cellNumber: Int,
    val period: Int?,
    val mode: Int?,
    val function: Int
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        val sb = StringBuilder()
        sb.append("ST")
        password?.let {
            sb.append(",PW:1:$it")
        }
        period?.let {
            sb.append(",TS:1:$it")
        }
        mode?.let {
            sb.append(",TF:1:$it")
        }
        sb.append(",TL$cellNumber:1:$function")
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
     * Any queued command of this class can be replaced. It does not match
     * BleCmdBSChangeRs232PeriodAndMode, even though both send "ST".
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdBSChangeRs232CellFunction
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    /**
     * Success needs "ATO" somewhere in the reply, with case ignored. Anything else, including an
     * empty buffer, gives false.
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
