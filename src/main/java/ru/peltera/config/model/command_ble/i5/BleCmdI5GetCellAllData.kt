/*
 * Requests all data for a single cell and accumulates the reply until it ends with the command
 * suffix. isFirstRequest and screenTag are used only in the replacement rule, which works the same
 * way as the rule for the whole-device request.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5GetCellAllData(
    val isFirstRequest: Boolean,
    val cellNumber: Int,
    val screenTag: String? = null
) : BaseBleCommand() {

    /**
     * For cell 5 this gives "GA,DN:1:5" plus the suffix.
     */
    override fun formCommandToSend(): String = "GA,DN:1:$cellNumber" + commandSuffix

    /**
     * The cell number is not compared, so two non-first requests with equal screenTag values merge
     * even if they ask for different cells.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdI5GetCellAllData && screenTag == otherCommand.screenTag
                && !isFirstRequest && !otherCommand.isFirstRequest


    override fun getResponseString(): String =
        sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    /**
     * Uses the same "AGA" marker as the whole-device request.
     */
    override fun isSuccessResponse(): Boolean =
        responseString.contains("AGA", true)

    override fun canInterrupt(otherCommand: IBleCommand): Boolean =
        false

    override fun sendToUIEveryResponse(): Boolean = false
}
