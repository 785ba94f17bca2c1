/*
 * Builds the GSM-settings write command for a TD-online device and judges the reply that comes
 * back. Received chunks are appended to the inherited sensorResponse buffer. The completeness
 * check and the success check both read that buffer.
 */
package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 * BLE команда на запись настройки GSM TD-online. Формат передачи:
SGSM,APN:1:<apn>,UNAME:1:<user>,APWD:1:<password>,PIN:1:1234,NTP:1:0.ru.pool.ntp.org,ROUM:1:2,UBB:1:0,PW:1:<password>
AGSMO ответ на сохранение настроек GSM

SGSM,APN:1:<apn>,UNAME:1:<user>,APWD:1:<password>,PIN:1:1234,NTP:1:0.ru.pool.ntp.org,ROUM:1:0,UBB:1:0,PW:1:<password>
AGSM,APN:1:<apn>,UNAME:1:<user>,APWD:1:<password>,PIN:1:1234,NTP:1:0.ru.pool.ntp.org,IP:1:111.222.333.444,ROUM:1:0,UBB:1:0,PW:1:0:0:0:0:0:1118:0:0:0:0:0:0:36289
AGSMO ответ на сохранение настроек GSM
 */
class BleCmdTDOnlineInstallSettingsGsm(private val accessPoint: String,
                                       private val userName: String,
                                       private val gsmServerPassword: String,
                                       private val gsmPinCode: String,
                                       private val serverSyncTime: String,
                                       private val roaming: Int?,
                                       private val messaging: Int?,
                                       val password: String) : BaseBleCommand() {
    /**
     * Values are inserted verbatim, in a fixed key order and without escaping, and a null roaming
     * or messaging value is rendered as the text null. Example: roaming 2 and messaging 0 give
     * ...ROUM:1:2,UBB:1:0,PW:1:<password> followed by the suffix.
     */
    override fun formCommandToSend() =
        "SGSM,APN:1:$accessPoint,UNAME:1:$userName,APWD:1:$gsmServerPassword,PIN:1:$gsmPinCode,NTP:1:$serverSyncTime,ROUM:1:$roaming,UBB:1:$messaging,PW:1:$password${commandSuffix}"

    override fun canIReplace(otherCommand: IBleCommand) =
        otherCommand is BleCmdTDOnlineInstallSettingsGsm

    override fun getResponseString() = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    /**
     * Checks the whole accumulated buffer, so a suffix split across two chunks is still seen once
     * the second chunk arrives.
     */
    override fun isThisACompleteResponse() =
        sensorResponse.endsWith(commandSuffix)

    /**
     * The match ignores letter case, and the settings echo that starts with AGSM, does not match;
     * only the AGSMO acknowledgement does.
     */
    override fun isSuccessResponse() =
        getResponseString().contains("AGSMO", true)

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false
}
