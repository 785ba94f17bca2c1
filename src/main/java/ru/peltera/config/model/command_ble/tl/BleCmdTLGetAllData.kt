/*
 * Sends the GA request that asks a device for its stored settings over BLE. The reply text is
 * collected until it ends with the command suffix, and a reply containing AGA in any case counts
 * as success. None of the reply's fields are parsed here; they are only available as raw text from
 * getResponseString.
 */
package ru.peltera.config.model.command_ble.tl

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 * isFirstRequest is stored only; no method in this class reads it.
 */
class BleCmdTLGetAllData(
    val isFirstRequest: Boolean
) : BaseBleCommand() {

    override fun formCommandToSend(): String {
        /*
            Get All data (tx)
            [GA <CR><LF>]

            RESPONSE (rx)
            [AGA,
            DL:4:<int4 0-..>,
            NA:1:<11-255 771..0xFE>,
            BR:1:<bit/s 9600-115200>,
            PAR:3: NOE, EVE, ODD<CR><LF>]

        */

        return "GA${getCommandSuffix()}"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        return otherCommand is BleCmdTLGetAllData
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        // Completion depends only on the tail of the accumulated text, so a reply split over
        // several chunks is complete once the last chunk ends with the suffix.
        return sensorResponse.endsWith(getCommandSuffix())
    }

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("AGA", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
