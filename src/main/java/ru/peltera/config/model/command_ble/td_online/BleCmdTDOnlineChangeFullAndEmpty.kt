/*
 * Sends both integer thresholds, empty and full, in one request with the password. It buffers the
 * reply in sensorResponse until the buffer ends with commandSuffix, and reports success when the
 * reply contains ADO in any letter case.
 */
package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTDOnlineChangeFullAndEmpty(
    val password: String, val empty: Int, val full: Int
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        // With empty 10, full 900 and password 1234 the frame is SD,LK:1:10,HK:1:900,PW:1:1234
        // followed by commandSuffix.
        return "SD,LK:1:$empty,HK:1:$full,PW:1:$password$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTDOnlineChangeFullAndEmpty
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        return sensorResponse.endsWith(commandSuffix)
    }

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("ADO",true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean = false
}
