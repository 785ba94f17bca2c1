/*
 * Holds the readings and settings of one sensor cell, filled one parameter at a time. Each key is
 * a two-letter code followed by this cell's number, for example "UT3" for cell 3, and its text
 * value is parsed into the matching field. Fields start as null, false or TYPE_DISABLE and keep
 * their last values between calls. Only cellNumber is a constructor property, so data-class
 * equality and hashing compare cellNumber alone.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleResponse

data class I5BleCell(
    val cellNumber: Int
) : BaseBleResponse() {

    /**
     * These are device type codes compared against deviceType, and I5BleLlsCellParam uses them to
     * pick option lists. There is no constant for 7, or for 10 through 253.
     */
    companion object {
        const val TYPE_DISABLE = 0
        const val TYPE_TD = 1
        const val TYPE_TT = 2
        const val TYPE_TL = 3
        const val TYPE_DU = 4
        const val TYPE_TH = 5
        const val TYPE_LS = 6
        const val TYPE_TW = 8
        const val TYPE_TH_NEW_FW = 9
        const val TYPE_TD_ENCRYPTION = 254
    }

    /**
     * The key must match exactly, so "UT31" does not match cell 3. The method returns false for
     * any other key, and the type argument is never read. If a number fails to parse, a nullable
     * field is cleared, VD leaves deviceType unchanged, and CF gives false. VB is divided by 10,
     * so "37" becomes 3.7. SR counts as wired only for "2", and MS counts as summed only for "1".
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        var modified = true
        when (param) {
            "VD$cellNumber" -> deviceType = value.toIntOrNull() ?: deviceType
            "UL$cellNumber" -> level = value.toIntOrNull()
            "UN$cellNumber" -> angle = value.toIntOrNull()
            "UT$cellNumber" -> temperature = value.toFloatOrNull()
            "LM$cellNumber" -> light = value.toIntOrNull()
            "UH$cellNumber" -> humidity = value.toFloatOrNull()
            "HS$cellNumber" -> {
                // "0" gives false, any other integer gives true, and text that is not a number
                // gives null.
                hallSensorTrigger = when(value.toIntOrNull()) {
                    0 -> false
                    null -> null
                    else -> true
                }
            }
            "DF$cellNumber" -> {
                // The values are reversed here: "0" gives true, "1" gives false, and anything else
                // gives null.
                doorFirst = when(value.toIntOrNull()) {
                    0 -> true
                    1 -> false
                    null -> null
                    else -> null
                }
            }
            "DS$cellNumber" -> {
                // This uses the same reversed mapping as doorFirst.
                doorSecond = when(value.toIntOrNull()) {
                    0 -> true
                    1 -> false
                    null -> null
                    else -> null
                }
            }
            "UP$cellNumber" -> pressure = value.toFloatOrNull()
            "VB$cellNumber" -> batteryVoltage = value.toFloatOrNull()?.div(10)
            "RS$cellNumber" -> rssi = value.toIntOrNull()
            "AT$cellNumber" -> timeLastPacket = value.toLongOrNull()
            "WM$cellNumber" -> mode = value.toIntOrNull()
            "VV$cellNumber" -> firmwareVersion = value.toIntOrNull()
            "DM$cellNumber" -> macAddress = value
            "DN$cellNumber" -> sensorName = value
            "CF$cellNumber" -> isNeededEnterEncryptionPassword = value.toIntOrNull()?.let { it != 0 } ?: false
            "TL$cellNumber" -> cellFunctionRs232 = value.toIntOrNull()
            "SR$cellNumber" -> isWiredSensor = value == "2"
            "DL$cellNumber" -> networkAddress = value.toIntOrNull()
            "MS$cellNumber" -> isSensorInvolvedInSummation = value == "1"
            else -> modified = false
        }
        return modified
    }

    /**
     * This is set from VD, and a VD value that is not a number keeps the previous type.
     */
    var deviceType: Int = TYPE_DISABLE
    var sensorName: String? = null
    var macAddress: String? = null

    /** уровень */
    var level: Int? = null

    /** значение угла */
    var angle: Int? = null

    /** температура */
    var temperature: Float? = null

    /** освещенность */
    var light: Int? = null

    /** влажность */
    var humidity: Float? = null

    /** состояния датчика на Холле */
    var hallSensorTrigger: Boolean? = null

    /** состояние дверей первой секции */
    var doorFirst: Boolean? = null

    /** состояние дверей второй секции */
    var doorSecond: Boolean? = null

    /** давление */
    var pressure: Float? = null

    /** напряжение батареи */
    var batteryVoltage: Float? = null

    /** уровень сигнала */
    var rssi: Int? = null

    /** время последнего принятого пакета */
    var timeLastPacket: Long? = null

    var mode: Int? = null

    var firmwareVersion: Int? = null

    /**
     * handleParam never sets this flag, so only outside code can change it.
     */
    var recalculateMode = false

    /**
     * handleParam never sets this one either.
     */
    var calibrationMode = false

    /** признак проводного датчика */
    var isWiredSensor = false

    var networkAddress: Int? = null

    var isSensorInvolvedInSummation = false // датчик участвует в суммации

    /**
     * This is set from CF: any non-zero integer gives true, and zero or a non-number gives false.
     */
    var isNeededEnterEncryptionPassword = false

    var cellFunctionRs232: Int? = null  // функция подключаемого входа RS232
        /**
         * Only handleParam can change this value, through the TL key.
         */
        private set
}
