/*
 * Builds the GPS tracking-threshold write command for a TD-online device and checks its reply,
 * gathered chunk by chunk in the inherited sensorResponse buffer.
 */
package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 * BLE команда на запись настройки сбора данных от gps и отслежиания TD-online.
 * Формат передачи:
SGPS,DCOG:1:DELTA,DSPEED:1:DELTA,PW:1:0000
AGPS,DCOG:1:2,DSPEED:1:3,PW:1:3:15:80100:0:200
AGPSO
 */
class BleCmdTDOnlineSettingsTracking(private val thresholdAngleForMessage: String,
                                      private val thresholdSpeedForMessage: String,
                                      private val password: String) : BaseBleCommand() {
    /**
     * Example: angle 2, speed 3 and password 0000 give SGPS,DCOG:1:2,DSPEED:1:3,PW:1:0000 followed
     * by the suffix.
     */
    override fun formCommandToSend() =
        "SGPS,DCOG:1:$thresholdAngleForMessage,DSPEED:1:$thresholdSpeedForMessage,PW:1:$password${commandSuffix}"

    override fun canIReplace(otherCommand: IBleCommand) =
        otherCommand is BleCmdTDOnlineSettingsTracking

    override fun getResponseString() = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    /**
     * Tested on the whole buffer, so a suffix split over two chunks still completes the response.
     */
    override fun isThisACompleteResponse() =
        sensorResponse.endsWith(commandSuffix)

    /**
     * The AGPS, echo alone does not match; only the AGPSO acknowledgement counts, in any letter
     * case.
     */
    override fun isSuccessResponse() =
        getResponseString().contains("AGPSO", true)

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false
}
