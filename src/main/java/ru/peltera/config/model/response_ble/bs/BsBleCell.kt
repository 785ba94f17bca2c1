/*
 * Holds the latest readings and settings of one numbered sensor cell, filled key by key as
 * handleParam receives parameters whose keys end in that cell's number. Each recognised key writes
 * one field, mostly parsed so that bad input gives null, and toString renders a readable dump.
 * Equality and hashing depend on cellNumber alone, and deviceType selects the list that
 * BsBleLlsCellParam.getLlsParamsSet offers for this cell.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleResponse

data class BsBleCell(val cellNumber: Int) : BaseBleResponse() {
    /**
     * Starts as TYPE_DISABLE and is compared with the companion codes; a VD value that does not
     * parse leaves it unchanged instead of clearing it.
     */
    var deviceType = TYPE_DISABLE
    var sensorName: String? = null
    var macAddress: String? = null
    var level: Int? = null
    var angle: Int? = null
    var temperature: Float? = null
    var light: Int? = null
    var humidity: Float? = null
    /**
     * Value for HallSensor trigger
     */
    var hallSensorTrigger: Boolean? = null
    /**
     * Door first
     */
    var doorFirst: Boolean? = null
    /**
     * Door second
     */
    var doorSecond: Boolean? = null
    var pressure: Float? = null
    /**
     * Stores the received VB number divided by 10, so a value of 36 becomes 3.6.
     */
    var batteryVoltage: Float? = null
    var rssi: Int? = null
    /**
     * Time of last packet from sensor
     */
    var timeLastPacket: Long? = null
    var mode: Int? = null
    /**
     * Version number of installed firmware in sensor
     */
    var firmwareVersion: Int? = null
    /**
     * Sensor needs enter password for encryption
     */
    var isNeededEnterEncryptionPassword: Boolean = false
    var probeStatus : Int? = null
    var correctionFactor: Int? = null

    var cnt: Int? = null
    /**
     * Cell function on BLE via RS232
     */
    var cellFunctionRs232: Int? = null
        /**
         * Only handleParam, through the TL key, can change this value.
         */
        private set

    /**
     * Accepts a key only when it equals a prefix plus this cell's number exactly, so cell 3 takes
     * UT3 but not UT31, and returns false for any other key without touching state; the type
     * argument is not consulted. Most fields become null when the value does not parse, while CF
     * falls back to false.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        when (param) {
            "VD$cellNumber" -> {
                value.toIntOrNull()?.let { deviceType = it }
            }
            "UL$cellNumber" -> { level = value.toIntOrNull() }
            "UN$cellNumber" -> { angle = value.toIntOrNull() }
            "UT$cellNumber" -> { temperature = value.toFloatOrNull() }
            "LM$cellNumber" -> { light = value.toIntOrNull() }
            "UH$cellNumber" -> { humidity = value.toFloatOrNull() }
            "HS$cellNumber" -> { hallSensorTrigger = value.toIntOrNull()?.let { it != 0} }
            "DF$cellNumber" -> { doorFirst = value.toIntOrNull()?.let { when (it) {
                // For DF and DS, 0 maps to true, 1 maps to false, and any other number or
                // unparsable text maps to null.
                0 -> true
                1 -> false
                else -> null
            } } }
            "DS$cellNumber" -> { doorSecond = value.toIntOrNull()?.let { when (it) {
                0 -> true
                1 -> false
                else -> null
            } } }
            "UP$cellNumber" -> { pressure = value.toFloatOrNull() }
            "VB$cellNumber" -> { batteryVoltage = value.toFloatOrNull()?.div(10) }
            "RS$cellNumber" -> { rssi = value.toIntOrNull() }
            "AT$cellNumber" -> { timeLastPacket = value.toLongOrNull() }
            "WM$cellNumber" -> { mode = value.toIntOrNull() }
            "VV$cellNumber" -> { firmwareVersion = value.toIntOrNull() }
            "DM$cellNumber" -> { macAddress = value }
            "DN$cellNumber" -> { sensorName = value }
            "CF$cellNumber" -> { isNeededEnterEncryptionPassword = value.toIntOrNull()?.let{ it != 0} ?: false }
            "TL$cellNumber" -> { cellFunctionRs232 = value.toIntOrNull() }
            "US$cellNumber" -> { cnt = value.toIntOrNull() }
            "UCS$cellNumber" -> { probeStatus = value.toIntOrNull() }
            else -> return false
        }
        return true
    }

    /**
     * Lists the fields one per line after a header with the cell number and ends with a dashed
     * separator line; cnt, probeStatus and correctionFactor are not included.
     */
    override fun toString(): String {
        var responseText = "BsBleCell №$cellNumber\n"
        responseText += "deviceType=$deviceType\n"
        responseText += "sensorName=$sensorName\n"
        responseText += "macAddress=$macAddress\n"
        responseText += "mode=$mode\n"
        responseText += "firmwareVersion=$firmwareVersion\n"
        responseText += "level=$level\n"
        responseText += "angle=$angle\n"
        responseText += "temperature=$temperature\n"
        responseText += "light=$light\n"
        responseText += "humidity=$humidity\n"
        responseText += "hallSensorTrigger=$hallSensorTrigger\n"
        responseText += "pressure=$pressure\n"
        responseText += "batteryVoltage=$batteryVoltage\n"
        responseText += "rssi=$rssi\n"
        responseText += "timeLastPacket=$timeLastPacket\n"
        responseText += "isNeededEnterEncryptionPassword=$isNeededEnterEncryptionPassword\n"
        responseText += "cellFunctionRs232=$cellFunctionRs232\n"
        responseText += "doorFirst=$doorFirst\n"
        responseText += "doorSecond=$doorSecond\n"
        responseText += "-----------------------------------------\n"
        return responseText
    }

    /**
     * Two cells are equal whenever their numbers match, whatever their readings, so a set or map
     * keyed by cells keeps one entry per cell number.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BsBleCell) return false

        if (cellNumber != other.cellNumber) return false

        return true
    }

    /**
     * Returns the cell number itself, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return cellNumber
    }

    /**
     * Device type codes matched against deviceType; getLlsParamsSet picks its parameter list by
     * these values.
     */
    companion object {
        const val TYPE_DISABLE              = 0x00
        const val TYPE_TD                   = 0x01
        const val TYPE_TT                   = 0x02
        const val TYPE_TL                   = 0x03
        const val TYPE_DU                   = 0x04
        const val TYPE_TH                   = 0x05
        const val TYPE_LS                   = 0x06
        const val TYPE_TW                   = 0x08
        const val TYPE_TH_NEW_FW            = 0x09
        const val TYPE_TD_Q                 = 0x0A
        const val TYPE_TD_ENCRYPTION        = 0xFE
    }
}
