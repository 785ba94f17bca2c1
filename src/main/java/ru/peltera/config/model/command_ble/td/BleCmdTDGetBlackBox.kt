/*
 * Reads the logger's stored records in blocks with a password-protected "GL" request. Every reply
 * fragment goes to a BleLoggerResponse instead of the plain buffer. Completion is judged by that
 * accumulator. Because sendToUIEveryResponse is true, progress can be read after each fragment
 * through handleEveryResponse, and the final result through handleCompleteResponse. Only a stop
 * command may interrupt it.
 */
package ru.peltera.config.model.command_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.ui.configurator.ble.td.logger.data.BleLoggerResponse

class BleCmdTDGetBlackBox(
        val blockCount: Int,
        private val password: String
) : BaseBleCommand() {

    /**
     * Holds all parsing state for this transfer, and nothing in this class resets it.
     */
    private val bleLogResponse: BleLoggerResponse = BleLoggerResponse()

    /**
     * A blockCount of 10 and password "abc" give "GL,LL:1:10,PW:1:abc" followed by the suffix.
     */
    override fun formCommandToSend(): String =
        "GL,LL:1:$blockCount,PW:1:$password${getCommandSuffix()}"

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTDGetBlackBox
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {//останов чёрного ¤щика может прервать
        return otherCommand is BleCmdTDStopBlackBox
    }

    /**
     * sensorResponse is never appended to in this class, so this string does not hold the logger
     * data.
     */
    override fun getResponseString(): String = this.sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {//сложный алгоритм вычислений отдельно в отдельном классе
        bleLogResponse.addResponse(partOfResponse)
    }

    /**
     * Completion comes from the accumulator rather than from matching the command suffix.
     */
    override fun isThisACompleteResponse(): Boolean = bleLogResponse.itsAllResponse()


    /**
     * Passes the current and maximum package numbers, the accumulator's emptiness as fail, and
     * every record pair not yet saved.
     */
    fun handleCompleteResponse(handler: (pack: Int, maxPack:Int, fail:Boolean, packages: List<Pair<Long, Int>>) -> Unit) {
        handler(bleLogResponse.currentPackageNumber, bleLogResponse.getMaxPackagesNumber(), bleLogResponse.isEmpty(), bleLogResponse.getAllNotSave())
    }

    /**
     * Passes progress plus only the portion ready to save now, which may be null.
     */
    fun handleEveryResponse(handler: (pack: Int, maxPack:Int, packages: List<Pair<Long, Int>>?) -> Unit){
        handler(bleLogResponse.currentPackageNumber, bleLogResponse.getMaxPackagesNumber(), bleLogResponse.getPortionToSave())
    }

    /**
     * Always false; results are read through the two handler methods instead.
     */
    override fun isSuccessResponse(): Boolean = false

    override fun sendToUIEveryResponse(): Boolean = true
}
