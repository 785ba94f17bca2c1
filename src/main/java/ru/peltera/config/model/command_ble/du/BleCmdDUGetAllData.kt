/*
 * Builds the "GA" request that reads all data and appends reply fragments to sensorResponse until
 * the text ends with the suffix. It then counts the reply as a success when "AGA" appears anywhere
 * in it, ignoring case.
 */
package ru.peltera.config.model.command_ble.du

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

//@formatter:off
class BleCmdDUGetAllData(val isFirstRequest: Boolean) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        return "GA" + commandSuffix
    }

    /**
     * Matches any other BleCmdDUGetAllData by class alone, whatever its isFirstRequest value.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdDUGetAllData

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    // The response is complete once it ends with the command suffix
    override fun isThisACompleteResponse(): Boolean = sensorResponse.endsWith(commandSuffix)

    /**
     * The search covers the whole accumulated reply and ignores case, so "aga" also counts.
     */
    override fun isSuccessResponse(): Boolean = getResponseString().contains("AGA", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean = false

    override fun sendToUIEveryResponse(): Boolean = false
}
