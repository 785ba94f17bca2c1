/*
 * Runs the same "GL,LL" black-box download as BleCmdTHGetBlackBox, but
 * ThBleBlackBoxWithDiscreteInputResponse parses the parts into
 * ThBleBlackBoxItemWithDiscreteInputRow rows. That accumulator decides when the download is
 * complete. It also supplies the package counters that handleEveryResponse and
 * handleCompleteResponse pass to their handlers.
 */
package ru.peltera.config.model.command_ble.th

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.model.response_ble.th.ThBleBlackBoxItemWithDiscreteInputRow
import ru.peltera.config.model.response_ble.th.ThBleBlackBoxWithDiscreteInputResponse

class BleCmdTHGetBlackBoxWithDiscreteInput(
    val blockCount: Int,
    private val password: String?
) : BaseBleCommand() {

    private val bleLogResponse = ThBleBlackBoxWithDiscreteInputResponse()

    /**
     * Builds the same text as BleCmdTHGetBlackBox; with blockCount 3 and password "77" it is
     * "GL,LL:1:3,PW:1:77" followed by commandSuffix.
     */
    override fun formCommandToSend(): String =
        if (password.isNullOrBlank())
            "GL,LL:1:$blockCount$commandSuffix"
        else
            "GL,LL:1:$blockCount,PW:1:$password$commandSuffix"

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTHGetBlackBoxWithDiscreteInput

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTHStopBlackBox
    }

    override fun getResponseString(): String = sensorResponse.toString()

    /**
     * Parts go only to bleLogResponse here, not to sensorResponse.
     */
    override fun updateSensorResponse(partOfResponse: String) {
        bleLogResponse.addResponse(partOfResponse)
    }

    /**
     * Completion depends only on the accumulator, not on a trailing commandSuffix as in the
     * single-reply commands.
     */
    override fun isThisACompleteResponse(): Boolean = bleLogResponse.itsAllResponse()

    fun handleCompleteResponse(handler: (pkgNum: Int, maxPackages: Int, isEmpty: Boolean, logItems: List<ThBleBlackBoxItemWithDiscreteInputRow>) -> Unit) {
        handler(
            bleLogResponse.currentPackageNumber,
            bleLogResponse.getMaxPackagesNumber(),
            bleLogResponse.isEmpty(),
            bleLogResponse.getAllNotSave()
        )
    }

    /**
     * getPortionToSave may yield null, and the handler's logItems type allows that.
     */
    fun handleEveryResponse(handler: (pkgNum: Int, maxPackages: Int, logItems: List<ThBleBlackBoxItemWithDiscreteInputRow>?) -> Unit) {
        handler(
            bleLogResponse.currentPackageNumber,
            bleLogResponse.getMaxPackagesNumber(),
            bleLogResponse.getPortionToSave()
        )
    }

    override fun isSuccessResponse(): Boolean = false

    override fun sendToUIEveryResponse() = true
}
