/*
 * Collects one tag's settings and readings from key/value parameters into nullable properties that
 * only handleParam can set. Each recognised two-letter key writes exactly one property. Numeric
 * values are parsed leniently, so bad text yields null. The method reports whether the key was
 * recognised. Properties stay null until their key arrives, and a repeated key overwrites the
 * earlier value.
 */
package ru.peltera.config.model.response_ble.tag

import ru.peltera.config.internal.commands_manager.BaseBleResponse

class BleRespTgGetCellAllData : BaseBleResponse() {

    /**
     * Every property below has a public getter and a private setter, so outside code reads the
     * values but only handleParam can change them.
     */
    var deviceType: Int? = null
            get() { return field }
            private set

    var eddystoneUrl: String? = null
            get() { return field }
            private set

    var fwVersion: Int? = null
            get() { return field }
            private set

    var instanceId: String? = null
            get() { return field }
            private set

    var intervalAdvertising: Int? = null
            get() { return field }
            private set

    var levelSignalPower: Int? = null
            get() { return field }
            private set

    var majorIBeacon: String? = null
            get() { return field }
            private set

    var minorIBeacon: String? = null
            get() { return field }
            private set

    var mode: Int? = null
            get() { return field }
            private set

    var namespaceID: String? = null
            get() { return field }
            private set

    var serialNumber: String? = null
            get() { return field }
            private set

    var shamePrefix: Int? = null
            get() { return field }
            private set

    var signalPower: Int? = null
            get() { return field }
            private set

    var uuidIBeacon: String? = null
            get() { return field }
            private set

    var vbat: Float? = null
            get() { return field }
            private set

    /**
     * The type argument is ignored and matching is on the exact, case-sensitive key. Each known
     * branch returns true even when parsing fails.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return when (param) {
            "VD" -> {
                // A non-integer value such as "12a" sets null here, clearing any earlier value
                // rather than keeping it.
                deviceType = value.toIntOrNull()
                true
            }
            "UR" -> {
                // Text fields are stored verbatim, including an empty string.
                eddystoneUrl = value
                true
            }
            "VV" -> {
                fwVersion = value.toIntOrNull()
                true
            }
            "IS" -> {
                instanceId = value
                true
            }
            "IN" -> {
                intervalAdvertising = value.toIntOrNull()
                true
            }
            "RS" -> {
                levelSignalPower = value.toIntOrNull()
                true
            }
            "MJ" -> {
                majorIBeacon = value
                true
            }
            "MN" -> {
                minorIBeacon = value
                true
            }
            "SW" -> {
                mode = value.toIntOrNull()
                true
            }
            "NM" -> {
                namespaceID = value
                true
            }
            "SE" -> {
                serialNumber = value
                true
            }
            "TP" -> {
                shamePrefix = value.toIntOrNull()
                true
            }
            "TX" -> {
                signalPower = value.toIntOrNull()
                true
            }
            "IB" -> {
                uuidIBeacon = value
                true
            }
            "VB" -> {
                // Parsed as a float, so "3.05" gives 3.05f, while a comma decimal like "3,05"
                // gives null.
                vbat = value.toFloatOrNull()
                true
            }
            else -> false
        }
    }
}
