/*
 * Downloads the device's black-box log with a "GL,LL" request for blockCount blocks. Incoming
 * parts go to a ThBleBlackBoxResponse instead of sensorResponse, and that object decides when the
 * whole log has arrived. Callers read progress through handleEveryResponse and the final result
 * through handleCompleteResponse; both take their package counters from the same accumulator.
 */
package ru.peltera.config.model.command_ble.th

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.model.response_ble.th.ThBleBlackBoxResponse
import ru.peltera.config.model.response_ble.th.ThBleBlackBoxRowItem

class BleCmdTHGetBlackBox(
    val blockCount: Int,
    private val password: String?
) : BaseBleCommand() {

    /**
     * Holds all parsed log state for this one request, so each new command starts from a fresh
     * accumulator.
     */
    private val bleLogResponse = ThBleBlackBoxResponse()

    /**
     * With blockCount 5 and a null or blank password, the text is "GL,LL:1:5" followed by
     * commandSuffix.
     */
    override fun formCommandToSend(): String =
        if (password.isNullOrBlank())
            "GL,LL:1:$blockCount$commandSuffix"
        else
            "GL,LL:1:$blockCount,PW:1:$password$commandSuffix"

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTHGetBlackBox

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTHStopBlackBox
    }

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        bleLogResponse.addResponse(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = bleLogResponse.itsAllResponse()

    /**
     * Passes the current package number, the maximum package count, the emptiness flag and
     * getAllNotSave to the handler, in that order.
     */
    fun handleCompleteResponse(handler: (pkgNum: Int, maxPackages: Int, isEmpty: Boolean, logItems: List<ThBleBlackBoxRowItem>) -> Unit) {
        handler(
            bleLogResponse.currentPackageNumber,
            bleLogResponse.getMaxPackagesNumber(),
            bleLogResponse.isEmpty(),
            bleLogResponse.getAllNotSave()
        )
    }

    fun handleEveryResponse(handler: (pkgNum: Int, maxPackages: Int, logItems: List<ThBleBlackBoxRowItem>?) -> Unit) {
        handler(
            bleLogResponse.currentPackageNumber,
            bleLogResponse.getMaxPackagesNumber(),
            bleLogResponse.getPortionToSave()
        )
    }

    override fun isSuccessResponse(): Boolean = false

    override fun sendToUIEveryResponse() = true
}
