/*
 * Extends the online data model with the full set of readings. Its handler repeats every key the
 * parent handles, writing the inherited properties through their protected setters. It also adds
 * "TS" for unixTime and "EM" for encryptionAdvertising. Because handleParam is overridden without
 * calling super, a key added only to the parent is not recognised here.
 */
package ru.peltera.config.model.response_ble.td

class BleTdAllDataModel : BleTdOnlineDataModel() {

    /**
     * Tri-state: null until "EM" arrives, and also null when its value is anything other than 0 or
     * 1.
     */
    var encryptionAdvertising: Boolean? = null
        get() { return field }
        private set

    var unixTime: Long? = null
        get() { return field }
        private set


    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return when (param) {
            "UD" -> {
                deviceId = value
                true
            }
            "TS" -> {
                // Parsed as a Long, so a value such as 3000000000, beyond Int range, is kept
                // instead of becoming null.
                unixTime = value.toLongOrNull()
                true
            }
            "UL" -> {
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
                // "USS" maps 1 to true and 0 to false; "2" or non-numeric text sets null, clearing
                // any previous state.
                isCalibrationState = when(value.toIntOrNull()) {
                    0 -> false
                    1 -> true
                    else -> null
                }
                true
            }
            "UlS" -> {
                // Key "UlS" is matched case-sensitively with a lowercase l, so "ULS" falls to the
                // else branch and returns false.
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
                correctionFactor = value.toFloatOrNull()
                true
            }
            "VV" -> {
                fwVersion = value.toIntOrNull()
                true
            }
            "EM" -> {
                encryptionAdvertising = when(value.toIntOrNull()) {
                    0 -> false
                    1 -> true
                    else -> null
                }
                true
            }
            else -> false
        }
    }

}
