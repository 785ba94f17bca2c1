/*
 * Holds the live readings of one device as nullable properties filled from key/value parameters by
 * handleParam. The class is open and its setters are protected, so outside code can only read
 * while subclasses such as BleTdAllDataModel can assign the same fields from their own handler.
 * Each property stays null until its key arrives, and a later occurrence of the key overwrites it.
 */
package ru.peltera.config.model.response_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleResponse

open class BleTdOnlineDataModel : BaseBleResponse() {

    var agile: Int? = null
        protected set

    var cnt: Int? = null
        protected set

    var correctionFactor: Float? = null
        protected set

    var deviceId: String? = null
        protected set

    var empty: Int? = null
        protected set

    var full: Int? = null
        protected set

    var fuelCorrectionMode: Int? = null
        protected set

    var fwVersion: Int? = null
        protected set

    var isCalibrationState: Boolean? = null
        protected set

    var isTarirovkaState: Boolean? = null
        protected set

    var level: Int? = null
        protected set

    var mode: Int? = null
        protected set

    var probeMacAddress: String? = null
        protected set

    var probePassword: Int? = null
        protected set

    var probeStatus: Int? = null
        protected set

    var serialNumber: Int? = null
        protected set

    var temperature: Int? = null
        protected set

    var vbat: Float? = null
        protected set


    /**
     * Matches the exact key and ignores type. Returns true for every recognised key even when the
     * value fails to parse, and false otherwise, so the caller can tell unknown keys apart.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return when (param) {
            "UD" -> {
                deviceId = value
                true
            }
            "UL" -> {
                // Integer fields use toIntOrNull: "42" gives 42, while "42.5" or an empty value
                // gives null.
                level = value.toIntOrNull()
                true
            }
            "US" -> {
                cnt = value.toIntOrNull()
                true
            }
            "UN" -> {
                agile = value.toIntOrNull()
                true
            }
            "UT" -> {
                temperature = value.toIntOrNull()
                true
            }
            "VB" -> {
                vbat = value.toFloatOrNull()
                true
            }
            "SE" -> {
                serialNumber = value.toIntOrNull()
                true
            }
            "LK" -> {
                empty = value.toIntOrNull()
                true
            }
            "HK" -> {
                full = value.toIntOrNull()
                true
            }
            "USS" -> {
                // Only 0 and 1 map to false and true; any other value leaves the flag null.
                isCalibrationState = when(value.toIntOrNull()) {
                    0 -> false
                    1 -> true
                    else -> null
                }
                true
            }
            "UlS" -> {
                isTarirovkaState = when(value.toIntOrNull()) {
                    0 -> false
                    1 -> true
                    else -> null
                }
                true
            }
            "WM" -> {
                mode = value.toIntOrNull()
                true
            }
            "ZMC" -> {
                // Stored as received, with no format check.
                probeMacAddress = value
                true
            }
            "ZPW" -> {
                probePassword = value.toIntOrNull()
                true
            }
            "ZUCS" -> {
                probeStatus = value.toIntOrNull()
                true
            }
            "ZMD" -> {
                fuelCorrectionMode = value.toIntOrNull()
                true
            }
            "ZUL" -> {
                // Decimal with a dot: "1.25" gives 1.25f, while unparsable text gives null.
                correctionFactor = value.toFloatOrNull()
                true
            }
            "VV" -> {
                fwVersion = value.toIntOrNull()
                true
            }
            else -> false
        }
    }

}
