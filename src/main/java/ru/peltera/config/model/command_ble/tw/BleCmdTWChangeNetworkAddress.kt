package ru.peltera.config.model.command_ble.tw

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTWChangeNetworkAddress(
    val password: String,
    val networkAddress: Int
) : BaseBleCommand() {

    /**
     * networkAddress is written in decimal as given, with no check against 11–255. For example, 12
     * and "0000" give "SN,NA:1:12,PW:1:0000" plus the suffix.
     */
    override fun formCommandToSend(): String {
        /*
            UPDATE NETWORK ADDRESS
            -->
            [SN,
            NA:1:<11-255 771..0xFE>,
            PW:1:0000<CR><LF>]

            <--  success response
            SN = Success [password is correct, network address is changed] (rx)
            [ANO,
            PW:1:OK<CR><LF>]

            <-- fail response
            SN = Selected password is incorrect, network address is not changed (rx)
            [ANE,
            PW:1:NO<CR><LF>]
        */

        val endOfCommand = "NA:1:$networkAddress," +
                "PW:1:$password" +
                getCommandSuffix()

        return "SN,$endOfCommand"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Matches by type alone, so a different address or password still matches.
        return otherCommand is BleCmdTWChangeNetworkAddress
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
        // "ANO" is tested first, so a reply holding both codes counts as success. "ANE" and
        // unrecognised replies both give false.
        return when {
            getResponseString().contains("ANO", ignoreCase = true) -> true
            getResponseString().contains("ANE", ignoreCase = true) -> false
            else -> false
        }
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
