/*
 * Sets the device data format with "SW,AM" and always includes the password. It collects the reply
 * in sensorResponse until the text ends with commandSuffix and treats "AWO", in any case, as
 * success.
 */
package ru.peltera.config.model.command_ble.th

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdThInstallDataFormat(
    val password: String,
    val dataFormat: Int
) : BaseBleCommand() {

    /**
     * The password is non-null and is sent as given; dataFormat 2 with "42" gives
     * "SW,AM:1:2,PW:1:42" followed by commandSuffix.
     */
    override fun formCommandToSend(): String =
        "SW,AM:1:$dataFormat,PW:1:${password}${commandSuffix}"

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdThInstallDataFormat

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean = responseString.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean = responseString.contains("AWO", true)

    override fun sendToUIEveryResponse() = false
}
