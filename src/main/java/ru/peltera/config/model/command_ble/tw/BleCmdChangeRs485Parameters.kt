package ru.peltera.config.model.command_ble.tw

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdChangeRs485Parameters(
    val password: String,
    val baudrate: Int,
    val parityBit: String
) : BaseBleCommand() {

    /**
     * Fields go out as BR, PAR, PW, then the suffix. For example, 9600, "EVE" and "0000" give
     * "SN,BR:1:9600,PAR:3:EVE,PW:1:0000". Neither baudrate nor parityBit is range-checked.
     */
    override fun formCommandToSend(): String {
        /*
            CHANGE RS-485 PARAMETERS
            -->
            [SN,
            BR:1:<bit/s 9600-115200>,
            PAR:3: NOE, EVE, ODD,
            PW:1:0000<CR><LF>]

            <--  success response
            SN = Success [password is correct, RS-485 is changed] (rx)
            [ANO,
            PW:1:OK<CR><LF>]

            <-- fail response
            SN = Selected password is incorrect, RS-485 is not changed (rx)
            [ANE,
            PW:1:NO<CR><LF>]
        */

        val endOfCommand = "BR:1:$baudrate,"+
                "PAR:3:$parityBit,"+
                "PW:1:$password" +
                getCommandSuffix()

        return "SN,$endOfCommand"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Matches any other instance by type alone, whatever its password, baudrate or parity.
        return otherCommand is BleCmdChangeRs485Parameters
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
        // Only "ANO" is success. "ANE" (wrong password) and any unrecognised reply count as
        // failure.
        return getResponseString().contains("ANO", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
