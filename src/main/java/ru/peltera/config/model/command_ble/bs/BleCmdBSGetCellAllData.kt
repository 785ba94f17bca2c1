/*
 * Requests all data for one cell by sending "GA" with a "DN" field holding the cell number. The
 * reply is buffered until it ends with commandSuffix and counts as a success when it contains
 * "AGA".
 */
package ru.peltera.config.model.command_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBSGetCellAllData(
    val isFirstRequest: Boolean,
    val cellNumber: Int,
    val screenTag: String? = null,
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        // For example, cellNumber 7 produces "GA,DN:1:7" followed by commandSuffix.
        return "GA,DN:1:$cellNumber$commandSuffix"
    }

    override fun getResponseString(): String =
        sensorResponse.toString()

    override fun isSuccessResponse() = responseString.contains("AGA", true)

    /**
     * Requires an equal screenTag and that neither command is a first request; cellNumber plays no
     * part in the match.
     */
    override fun canIReplace(otherCommand: IBleCommand) =
        otherCommand is BleCmdBSGetCellAllData && screenTag == otherCommand.screenTag && !this.isFirstRequest && !otherCommand.isFirstRequest
    override fun sendToUIEveryResponse() = false
    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    override fun canInterrupt(otherCommand: IBleCommand) = false
}
