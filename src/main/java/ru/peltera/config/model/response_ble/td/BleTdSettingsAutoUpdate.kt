/*
 * Stores BLE response parameters as a level, a counter, an angle and two tri-state flags, each
 * null until its key arrives; handleParam takes one pair per call and overwrites the matching
 * field.
 */
package ru.peltera.config.model.response_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleResponse

class BleTdSettingsAutoUpdate : BaseBleResponse() {

    var level: Int? = null
        private set

    var cnt: Int? = null
        private set

    var angle: Int? = null
        private set

    var isCalibrationState: Boolean? = null
        private set

    var isTarirovkaState: Boolean? = null
        private set


    /**
     * Unknown keys such as "UA" return false and leave every field unchanged.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        when (param) {
            "UL" -> level = value.toIntOrNull()
            "US" -> cnt = value.toIntOrNull()
            "UN" -> angle = value.toIntOrNull()
            "USS" -> {
                // Only 0 and 1 set a flag; "2" or non-numeric text gives null and clears any
                // earlier value.
                isCalibrationState = when (value.toIntOrNull()) {
                    0 -> false
                    1 -> true
                    else -> null
                }
            }
            "UlS" -> {
                isTarirovkaState = when (value.toIntOrNull()) {
                    0 -> false
                    1 -> true
                    else -> null
                }
            }
            else -> return false
        }
        return true
    }

}
