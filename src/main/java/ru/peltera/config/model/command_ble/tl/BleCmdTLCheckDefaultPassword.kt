/*
 * Builds the SP request that sends a password to a device over BLE, then gathers the reply chunk
 * by chunk until the text ends with the command suffix. Chunks fed to updateSensorResponse pile up
 * in sensorResponse. isThisACompleteResponse and isSuccessResponse only reflect the whole reply
 * once the last chunk has arrived. Any reply containing APO, in any letter case, counts as
 * success.
 */
package ru.peltera.config.model.command_ble.tl

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTLCheckDefaultPassword(
    val defaultPassword: String
) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        /*
            (ClientToServer)
            SP,
            PN:1:xxxx,
            <CR><LF>
        */

        val commandToSend = "SP,PN:1:$defaultPassword"
        // The password is inserted as given, so "1234" yields "SP,PN:1:1234" followed by the
        // suffix.
        return "$commandToSend${getCommandSuffix()}"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTLCheckDefaultPassword
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        return sensorResponse.endsWith(getCommandSuffix())
    }

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("APO", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
