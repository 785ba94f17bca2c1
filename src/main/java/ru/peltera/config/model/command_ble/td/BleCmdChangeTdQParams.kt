/*
 * Sends one "SZ" command that carries four fields, then waits for a reply ending with the command
 * suffix and counts it as a success if it contains "AZO". Reply chunks are appended to
 * sensorResponse, so the completeness and success checks see only what updateSensorResponse has
 * added so far.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdChangeTdQParams(
    val password: String,
    val macAddressTdQValue: String,
    val newCorrectionModeValue: String,
    val tdQPasswordValue: String
): BaseBleCommand() {
    override fun formCommandToSend(): String {
        // The nested templates flatten to
        // SZ,ZPW:1:<tdQPasswordValue>,ZMC:0:<macAddressTdQValue>,ZMD:1:<newCorrectionModeValue>,PW:1:<password>
        // plus the suffix, and only the MAC field uses :0: instead of :1:.
        return "SZ${
            ",ZPW${":1:"}${tdQPasswordValue}${
                ",ZMC${":0:"}${macAddressTdQValue}${
                    ",ZMD${":1:"}${newCorrectionModeValue}${
                        ",PW${":1:"}${password}"
                    }"
                }"
            }"
        }$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Any pending command of this class may be replaced, whatever its field values.
        return otherCommand is BleCmdChangeTdQParams
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        return sensorResponse.endsWith(commandSuffix)
    }

    override fun isSuccessResponse(): Boolean {
        return responseString.contains("AZO", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
