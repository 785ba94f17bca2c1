/*
 * Asks the device for blockCount blocks of stored records and reads a reply that arrives in many
 * parts. Each part goes to a TdOnlineBleBlackBoxResponse parser rather than to the inherited
 * sensorResponse buffer. isThisACompleteResponse defers to that parser, and the two handle methods
 * pass its package counters and collected lines to caller lambdas, so they reflect only the chunks
 * that updateSensorResponse has already received. sendToUIEveryResponse is true, and a
 * BleCmdTDStopBlackBox command may interrupt the read.
 */
package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.model.command_ble.td.BleCmdTDStopBlackBox
import ru.peltera.config.ui.configurator.ble.td_online.black_box.data.TdOnlineBleBlackBoxResponse

class BleCmdTDOnlineGetBlackBox(
    val blockCount: Int,
    private val password: String
) : BaseBleCommand() {
    /**
     * The parser is created once per command, so its progress is never shared between two reads.
     */
    private val bleblackBoxResponse = TdOnlineBleBlackBoxResponse()
    override fun formCommandToSend(): String {
        return "GB,BL:1:$blockCount,PW:1:$password$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Matches any other instance of this class, even one that asks for a different blockCount.
        return otherCommand is BleCmdTDOnlineGetBlackBox
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdTDStopBlackBox

    override fun getResponseString(): String = sensorResponse.toString()
    override fun updateSensorResponse(partOfResponse: String) {
        bleblackBoxResponse.addResponse(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean  = bleblackBoxResponse.itsAllResponse()

    fun handleCompleteResponse(handler : (
        currentPan: Int, countPan: Int, isEmpty: Boolean, allNotSave: List<String>) -> Unit) {
        // Reads the parser at the moment of the call, so before the reply completes the counts are
        // partial.
        handler(
            bleblackBoxResponse.currentPackageNumber,
            bleblackBoxResponse.getMaxPackagesNumber(),
            bleblackBoxResponse.isEmpty,
            bleblackBoxResponse.getAllNotSave()
        )
    }

    /**
     * Passes the progress of the reading to the handler after every response
     *
     * @param handler lambda executed on every response
     * [currentPan] - current pan number
     * [countPan] - max pan numbers
     * [portionToSave] - list of Strings to save
    */
    fun handleEveryResponse(handler : (currentPan: Int, countPan: Int, portionToSave: List<String>?) -> Unit) {
        handler(
            bleblackBoxResponse.currentPackageNumber,
            bleblackBoxResponse.getMaxPackagesNumber(),
            bleblackBoxResponse.portionToSave)
    }

    override fun isSuccessResponse(): Boolean = false

    override fun sendToUIEveryResponse(): Boolean = true
}
