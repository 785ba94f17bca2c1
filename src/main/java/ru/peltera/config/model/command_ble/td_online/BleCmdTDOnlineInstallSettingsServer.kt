/*
 * Builds the server-settings write command for a TD-online device and checks its acknowledgement.
 * Reply chunks collect in the inherited sensorResponse buffer, which the completeness and success
 * checks read.
 */
package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 * BLE команда на запись настройки сервера TD-online.
SGSM,URL:1:<server>,PORT:1:8900,SPWD:1:<password>,TYPE:1:0,UUID:1:0123456789ABCDEF,PW:1:<password>
AGSMO
 */
class BleCmdTDOnlineInstallSettingsServer(private val serverAddress: String,
                                           private val port: String,
                                           private val typeConnection: String,
                                           private val idDevice: String,
                                           private val serverPassword: String,
                                           private val password: String) : BaseBleCommand() {
    /**
     * Keys follow the wire order URL, PORT, SPWD, TYPE, UUID, PW, which differs from the
     * constructor order, so mixing up fields here changes what the device receives.
     */
    override fun formCommandToSend() =
        "SGSM,URL:1:$serverAddress,PORT:1:$port,SPWD:1:$serverPassword,TYPE:1:$typeConnection,UUID:1:$idDevice,PW:1:$password${commandSuffix}"

    /**
     * True for any other instance of this class, whatever its field values.
     */
    override fun canIReplace(otherCommand: IBleCommand) =
        otherCommand is BleCmdTDOnlineInstallSettingsServer

    override fun getResponseString() = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse() =
        sensorResponse.endsWith(commandSuffix)

    /**
     * Uses the same SGSM prefix and AGSMO acknowledgement as the GSM settings command, so the
     * marker alone does not distinguish the two.
     */
    override fun isSuccessResponse() =
        getResponseString().contains("AGSMO", true)

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false
}
