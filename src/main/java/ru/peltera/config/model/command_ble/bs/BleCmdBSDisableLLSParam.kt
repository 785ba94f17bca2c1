/*
 * Sends an "SN" request that writes a function value to one cell through the NF field. Reply
 * chunks are gathered in sensorResponse until they end with commandSuffix, with case ignored.
 * Success is read from the "ANO" marker, as in BleCmdBSChangeLLSParamAddress for its NA field.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSDisableLLSParam(
    val llsParamSetId: Int,
    val password: String?,
    val cellNumber: Int,
    val cellFunction: Int
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        val sb = StringBuilder()
        sb.append("SN")
        password?.let {
            sb.append(",PW:1:$it")
        }
        // For cell 2, function 0 and password "1234" the frame is "SN,PW:1:1234,NF2:1:0" plus
        // commandSuffix.
        sb.append(",NF$cellNumber:1:$cellFunction")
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
     * Any queued command of this class can be replaced, regardless of cell or function value.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdBSDisableLLSParam
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    /**
     * "ANO", with case ignored, means success. "ANE", any other text or an empty buffer means
     * failure.
     */
    override fun isSuccessResponse() = sensorResponse.toString().let {
        when {
            it.contains("ANO", true) -> true
            it.contains("ANE", true) -> false
            else -> false
        }
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse() = false

}
