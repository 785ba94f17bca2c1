/*
 * Builds the upper-level calibration write command for a TD-Q sensor and looks for its ASH
 * acknowledgement in the reply held in the inherited sensorResponse buffer.
 */
package ru.peltera.config.model.command_ble.td_q

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 * BLE команда на запись максимального уровня TD-Q.
 * SH,HK:1:133956772:358333:3072,PW:1:<password>
 * ASH
 */
class BleCmdTdQSetUpperLevelCalibrate(val password: String, val measuredSignalPeriodFullValue: Int) : BaseBleCommand() {
    /**
     * Example: 133956772 with password 0000 gives SH,HK:1:133956772,PW:1:0000 followed by the
     * suffix.
     */
    override fun formCommandToSend() =
        "SH,HK:1:$measuredSignalPeriodFullValue,PW:1:$password${commandSuffix}"

    /**
     * True for any other instance of this class, whatever value it carries.
     */
    override fun canIReplace(otherCommand: IBleCommand) =
        otherCommand is BleCmdTdQSetUpperLevelCalibrate

    override fun getResponseString() = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse() =
        sensorResponse.endsWith(commandSuffix)

    /**
     * Case-insensitive substring test over the whole reply.
     */
    override fun isSuccessResponse() =
        getResponseString().contains("ASH", true)

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false
}
