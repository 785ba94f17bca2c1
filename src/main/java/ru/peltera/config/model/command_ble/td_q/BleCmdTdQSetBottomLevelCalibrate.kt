/*
 * Builds the bottom-level calibration write command for a TD-Q sensor and looks for its ASL
 * acknowledgement in the reply collected in the inherited sensorResponse buffer.
 */
package ru.peltera.config.model.command_ble.td_q

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 * BLE команда на запись минимального уровня TD-Q.
SL,LK:1:260197636:196619:3072,PW:1:<password>
ASL

 */
class BleCmdTdQSetBottomLevelCalibrate(val password: String, val measuredSignalPeriodValue: Int) : BaseBleCommand() {
    /**
     * The Int is written in decimal, so 260197636 with password 0000 gives
     * SL,LK:1:260197636,PW:1:0000 followed by the suffix; a negative value keeps its minus sign.
     */
    override fun formCommandToSend() =
        "SL,LK:1:$measuredSignalPeriodValue,PW:1:$password${commandSuffix}"

    override fun canIReplace(otherCommand: IBleCommand) =
        otherCommand is BleCmdTdQSetBottomLevelCalibrate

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
        getResponseString().contains("ASL", true)

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false
}
