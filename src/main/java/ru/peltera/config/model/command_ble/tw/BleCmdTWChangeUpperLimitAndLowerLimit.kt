package ru.peltera.config.model.command_ble.tw

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 * SET VALUE
 * Change upper limit and lower limit values
 */
class BleCmdTWChangeUpperLimitAndLowerLimit(
    val password: String,
    val upperLimit: Float,
    val lowerLimit: Float
) : BaseBleCommand() {

    /**
     * The limits use Float.toString: 100f and -5.5f give "HV:1:100.0,LV:1:-5.5". Very small values
     * switch to exponent form, such as "1.0E-4". Neither limit is range-checked here.
     */
    override fun formCommandToSend(): String {
        /*
            (PC to Device)
            [SV,
            HV:1:<float -999 – 999>,
            LV:1:<float -999 – 999>,
            PW:1:0000<CR><LF>]

            (Success response) (Device to PC)
            SV = Success [password is correct, values are changed] (rx)
            [AVO,
            PW:1:OK<CR><LF>]

            (Fail response) (Device to PC)
            SV = Selected password is incorrect, values are not changed (rx)
            [AVE,
            PW:1:NO<CR><LF>]
         */

        val endOfCommand = "HV:1:$upperLimit," +
                "LV:1:$lowerLimit," +
                "PW:1:$password" +
                getCommandSuffix()

        return "SV,$endOfCommand"
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        return sensorResponse.endsWith(getCommandSuffix())
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Matches by type alone, whatever the limits or password.
        return otherCommand is BleCmdTWChangeUpperLimitAndLowerLimit
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun isSuccessResponse(): Boolean {
        // Only "AVO" is success. "AVE" (wrong password) and any other reply count as failure.
        return getResponseString().contains("AVO", ignoreCase = true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
