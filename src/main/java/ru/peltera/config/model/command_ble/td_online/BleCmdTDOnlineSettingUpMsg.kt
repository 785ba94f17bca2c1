/*
 * Builds the message-interval write command for a TD-online device and checks its reply, which
 * accumulates chunk by chunk in the inherited sensorResponse buffer.
 */
package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 * BLE команда на запись настройки сообщений TD-online.
 * Формат передачи:
SADI,AINT:1:60,MINT:1:60,MULT:1:1,PW:1:<password>
AADIO
 */
class BleCmdTDOnlineSettingUpMsg(private val periodInterval: String,
                                  private val minPeriodInterval: String,
                                  private val factorInterval: String,
                                  private val password: String) : BaseBleCommand() {
    /**
     * Example: intervals 60 and 60, factor 1 and password 0000 give
     * SADI,AINT:1:60,MINT:1:60,MULT:1:1,PW:1:0000 followed by the suffix.
     */
    override fun formCommandToSend() =
        "SADI,AINT:1:$periodInterval,MINT:1:$minPeriodInterval,MULT:1:$factorInterval,PW:1:$password${commandSuffix}"

    /**
     * Matches any other instance of this class, regardless of its interval values.
     */
    override fun canIReplace(otherCommand: IBleCommand) =
        otherCommand is BleCmdTDOnlineSettingUpMsg

    override fun getResponseString() = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse() =
        sensorResponse.endsWith(commandSuffix)

    /**
     * Case-insensitive substring test for AADIO anywhere in the collected reply.
     */
    override fun isSuccessResponse() =
        getResponseString().contains("AADIO", true)

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false
}
