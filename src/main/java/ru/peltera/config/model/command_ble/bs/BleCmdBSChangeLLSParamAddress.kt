/*
 * Sends a request that sets the network address of one cell and collects the reply in
 * sensorResponse until it ends with commandSuffix, with case ignored. The outcome is then read
 * from the buffered text. BleCmdBSDisableLLSParam uses the same "SN" prefix and the same
 * "ANO"/"ANE" markers, but writes an NF field instead of NA.
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSChangeLLSParamAddress(
    val llsParamSetId: Int,
    val password: String?,
    val cellNumber: Int,
    val networkAddress: Int
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        val sb = StringBuilder()
        // For cell 1, address 7 and no password the frame is "SN,NA1:1:7" followed by
        // commandSuffix.
        sb.append("SN")
        password?.let {
            sb.append(",PW:1:$it")
        }
        sb.append(",NA$cellNumber:1:$networkAddress")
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
     * Any queued command of this class can be replaced, regardless of cell or address.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdBSChangeLLSParamAddress
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    /**
     * This reads sensorResponse directly. "ANO" anywhere in it, with case ignored, means success,
     * and every other reply means failure.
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
