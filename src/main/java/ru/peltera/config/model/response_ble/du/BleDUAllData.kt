/*
 * Collects one device's readings from key/value parameters into nullable properties. Their setters
 * are private, so handleParam is the only writer, and each property stays null until its key
 * arrives.
 */
package ru.peltera.config.model.response_ble.du

import ru.peltera.config.internal.commands_manager.BaseBleResponse

class BleDUAllData : BaseBleResponse() {

    /**
     * Stored as the raw string, unlike every other field here, which is parsed.
     */
    var deviceId: String? = null        // UD
        private set

    var levelFiltration: Int? = null    // FM
        private set

    var topAngle: Int? = null           // HK
        private set
    var bottomAngle: Int? = null        // LK
        private set
    var rssi: Int? = null               // RS
        private set
    var serialNumber: Int? = null       // SE
        private set
    var shutDownDelay: Int? = null      // TF
        private set
    var inclusionDelay: Int? = null     // TO
        private set
    var angle: Int? = null              // UN
        private set
    var triggerEvent: Int? = null       // UL
        private set
    /**
     * The only field parsed as Float, so a value such as "3.6" stays fractional.
     */
    var vbat: Float? = null             // VB
        private set
    var fwVersion: Int? = null          // VV
        private set
    var mode: Int? = null               // WM
        private set
    var rotationType: Int? = null       // XC
        private set

    var noTriggerValue: Int? = null     // XF
        private set
    var reverseTriggerValue: Int? = null    // XL
        private set
    var inclinometerMode: Int? = null   // XR
        private set
    var existTriggerValue: Int? = null  // XT
        private set

    /**
     * The when matches the whole key, so three-letter keys are checked exactly as written.
     */
    var pitch: Int? = null              // UPT
        private set
    var slant: Int? = null              // URO
        private set

    /**
     * Returns true for every listed key even when parsing fails. For example, "FM" with "abc" sets
     * levelFiltration to null and the key still counts as handled. A repeated key overwrites the
     * earlier value. Unknown keys return false and change nothing.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean = when (param) {
        "UD" -> { deviceId = value; true }
        "FM" -> { levelFiltration = value.toIntOrNull(); true }
        "HK" -> {topAngle = value.toIntOrNull(); true }
        "LK" -> {bottomAngle = value.toIntOrNull(); true }
        "RS" -> {rssi = value.toIntOrNull(); true }
        "SE" -> {serialNumber = value.toIntOrNull(); true }
        "TF" -> {shutDownDelay = value.toIntOrNull(); true }
        "TO" -> {inclusionDelay = value.toIntOrNull(); true }
        "UN" -> {angle = value.toIntOrNull(); true }
        "UL" -> {triggerEvent = value.toIntOrNull(); true }
        "VB" -> {vbat = value.toFloatOrNull(); true }
        "VV" -> {fwVersion = value.toIntOrNull(); true }
        "WM" -> {mode = value.toIntOrNull(); true }
        "XC" -> {rotationType = value.toIntOrNull(); true }

        "XF" -> {noTriggerValue = value.toIntOrNull(); true }
        "XL" -> {reverseTriggerValue = value.toIntOrNull(); true }
        "XR" -> {inclinometerMode = value.toIntOrNull(); true }
        "XT" -> {existTriggerValue = value.toIntOrNull(); true }

        "UPT" -> { pitch = value.toIntOrNull(); true }
        "URO" -> { slant = value.toIntOrNull(); true }

        else -> { false }
    }

}
