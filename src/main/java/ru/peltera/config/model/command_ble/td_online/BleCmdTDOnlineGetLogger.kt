/*
 * Requests blockCount log blocks with the password and collects a reply that comes in many
 * packages. The packages go through a TdOnlineBleLoggerResponse parser, not the inherited
 * sensorResponse buffer, and the parser also decides when the reply is complete. The handle
 * methods give caller lambdas the current package number, the package total and the lines the
 * parser holds, so they show only what updateSensorResponse has already passed in.
 * sendToUIEveryResponse is true, and a BleCmdTDStopBlackBox command can interrupt the read.
 */
package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.model.command_ble.td.BleCmdTDStopBlackBox
import ru.peltera.config.ui.configurator.ble.td_online.logger.data.TdOnlineBleLoggerResponse

class BleCmdTDOnlineGetLogger(
    val blockCount: Int,
    private val password: String
) : BaseBleCommand() {
    /**
     * There is one parser per command, so packages from different reads never mix.
     */
    private val bleLogResponse = TdOnlineBleLoggerResponse()
    override fun formCommandToSend(): String {
        // With blockCount 3 and password 1234 the frame is GL,LL:1:3,PW:1:1234 followed by
        // commandSuffix.
        return "GL,LL:1:$blockCount,PW:1:$password$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTDOnlineGetLogger
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean = otherCommand is BleCmdTDStopBlackBox

    override fun getResponseString(): String = sensorResponse.toString()
    override fun updateSensorResponse(partOfResponse: String) {
        bleLogResponse.addResponse(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean  = bleLogResponse.itsAllResponse()

    fun handleCompleteResponse(handler : (
        currentPan: Int, countPan: Int, isEmpty: Boolean, allNotSave: List<String>) -> Unit
    ) {
        handler(
            bleLogResponse.currentPackageNumber,
            bleLogResponse.getMaxPackagesNumber(),
            bleLogResponse.isEmpty(),
            bleLogResponse.getAllNotSave()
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
            bleLogResponse.currentPackageNumber,
            bleLogResponse.getMaxPackagesNumber(),
            bleLogResponse.getPortionToSave())
    }

    override fun isSuccessResponse(): Boolean = false

    override fun sendToUIEveryResponse(): Boolean = true
}
