/*
 * Open base model for TH devices that turns each key/value pair into a typed field, leaving fields
 * null until their key arrives. handleParam is the only writer because all setters are private.
 * BleTHAllDataModel builds on it by calling it before checking its own key.
 */
package ru.peltera.config.model.response_ble.th

import ru.peltera.config.internal.commands_manager.BaseBleResponse

open class BleTHOnlineDataModel : BaseBleResponse() {

    var serialNumber: Int? = null
        private set
    var deviceId: String? = null
        private set
    var fwVersion: Int? = null
        private set

    var vbat: Float? = null
        private set
    var magneticField: Boolean? = null
        private set
    var doorFirstOpen: Boolean? = null
        private set
    var doorSecondOpen: Boolean? = null
        private set
    var temperature: Float? = null
        private set
    var light: Int? = null
        private set
    var humidity: Float? = null
        private set
    var pressure: Int? = null
        private set
    var dataFormat: Boolean? = null
        private set

    /**
     * Every listed key returns true, even when its value is unparseable and the field ends up
     * null. Unknown keys take the early return false, so a subclass can try them.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        when (param) {
            "SE" -> {
                serialNumber = value.toIntOrNull()
            }
            "UD" -> {
                deviceId = value
            }
            "VV" -> {
                fwVersion = value.toIntOrNull()
            }
            "VB" -> {
                vbat = value.toFloatOrNull()
            }
            "HS" -> {
                // Flag keys map 1 to true and 0 to false. Any other number, or text that is not an
                // integer, yields null, so "2" clears the flag.
                magneticField = value.toIntOrNull()?.let {
                    when (it) {
                        1 -> true
                        0 -> false
                        else -> null
                    }
                }
            }
            "DI1" -> {
                // 0 means the door is open, 1 means it is closed
                doorFirstOpen = value.toIntOrNull()?.let {
                    // This is inverted against the other flags, so "0" sets true, while "2" or "x"
                    // set null.
                    when (it) {
                        0 -> true
                        1 -> false
                        else -> null
                    }
                }
            }
            "DI2" -> {
                doorSecondOpen = value.toIntOrNull()?.let {
                    when (it) {
                        0 -> true
                        1 -> false
                        else -> null
                    }
                }
            }
            "UT" -> {
                // Temperature and humidity are floats here, unlike light and pressure, so "21.5"
                // is kept as 21.5.
                temperature = value.toFloatOrNull()
            }
            "LM" -> {
                light = value.toIntOrNull()
            }
            "UH" -> {
                humidity = value.toFloatOrNull()
            }
            "UP" -> {
                pressure = value.toIntOrNull()
            }
            "AM" -> {
                dataFormat = value.toIntOrNull()?.let {
                    when (it) {
                        1 -> true
                        0 -> false
                        else -> null
                    }
                }
            }
            else -> {
                return false
            }
        }
        return true
    }
}
