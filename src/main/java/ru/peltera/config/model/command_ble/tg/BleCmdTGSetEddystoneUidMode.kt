/*
 * Builds the text command that switches the device to Eddystone UID advertising, and judges the
 * device's reply. formCommandToSend joins the namespace, instance and password fields and ends
 * them with commandSuffix. Reply chunks are appended through updateSensorResponse until the buffer
 * ends with that same suffix, and isSuccessResponse then checks the buffer for "AFO".
 */
package ru.peltera.config.model.command_ble.tg

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTGSetEddystoneUidMode(val password: String, val namespaceID: String, val eddystoneInstance: String) : BaseBleCommand() {

    override fun formCommandToSend(): String =
        "SF,NM:0:$namespaceID" + ",IS:0:$eddystoneInstance" + ",PW:1:$password" + commandSuffix

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }

    /**
     * Any pending command of this same class may be replaced, whatever its field values.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTGSetEddystoneUidMode

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("AFO", ignoreCase = true)
    }
}
