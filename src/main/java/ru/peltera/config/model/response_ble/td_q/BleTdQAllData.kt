/*
 * Holds one device's values, each filled from a key/value pair passed to handleParam, and every
 * field stays null until its key arrives. Setters are private, so handleParam is the only writer,
 * and a later pair with the same key overwrites the earlier value.
 */
package ru.peltera.config.model.response_ble.td_q

import ru.peltera.config.internal.commands_manager.BaseBleResponse

class BleTdQAllData : BaseBleResponse() {

    var fillingDetectionValue: Int? = null
        private set
    var measuredSignalPeriodFullValue: Int? = null
        private set
    var measuredSignalPeriodValue: Int? = null
        private set
    var measuringPartValue: Int? = null
        private set
    var encryptionValue: Int? = null
        private set
    var deviceId: String? = null
        private set
    var serialNumber: Int? = null
        private set
    var fwVersion: Int? = null
        private set
    var vbat: Float? = null
        private set
    var correctionFactor: Int? = null
        private set
    var temperature: Int? = null
        private set
    val triggerEvent: Int? = null
    val rssi: Int? = null
    var upperCalibrationValue: Int? = null
        private set
    var bottomCalibrationValue: Int? = null
        private set
    var correctionStatus: Int? = null
        private set

    /**
     * Matches the whole key string, so "HK" and "ZHK", or "LK" and "ZLK", land in different
     * fields. Returns true for every listed key even when the value fails to parse, and false for
     * any other key. The type argument is not used.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return when (param) {
            "LK" -> {
                // A value that does not parse as an integer, such as "12.5" or "", stores null and
                // clears any earlier reading.
                measuredSignalPeriodValue = value.toIntOrNull()
                true
            }
            "HK" -> {
                measuredSignalPeriodFullValue = value.toIntOrNull()
                true
            }
            "US" -> {
                measuringPartValue = value.toIntOrNull()
                true
            }
            "EM" -> {
                encryptionValue = value.toIntOrNull()
                true
            }
            "UD" -> {
                deviceId = value
                true
            }
            "SE" -> {
                serialNumber = value.toIntOrNull()
                true
            }
            "VV" -> {
                fwVersion = value.toIntOrNull()
                true
            }
            "VB" -> {
                vbat = value.toFloatOrNull()
                true
            }
            "UL" -> {
                correctionFactor = value.toIntOrNull()
                true
            }
            "UT" -> {
                // Parsed as an integer here, so a reading such as "21.5" becomes null.
                temperature = value.toIntOrNull()
                true
            }
            "UZ" -> {
                fillingDetectionValue = value.toIntOrNull()
                true
            }
            "ZHK" -> {
                upperCalibrationValue = value.toIntOrNull()
                true
            }
            "ZLK" -> {
                bottomCalibrationValue = value.toIntOrNull()
                true
            }
            "UCS" -> {
                correctionStatus = value.toIntOrNull()
                true
            }
            else -> false
        }
    }
}
