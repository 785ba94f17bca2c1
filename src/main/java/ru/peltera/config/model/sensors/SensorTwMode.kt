/*
 * Decodes a 16-bit mode word into max level, interface mode, thermal compensation, filtration type
 * and filtration value, and rebuilds the word from those fields. Instances come only from the
 * companion object, which gives either the field defaults or a decode of a decimal value or of hex
 * text. updateFromDecimalMode splits the padded binary string into an upper byte, holding max
 * level and mode, and a lower byte, holding thermal compensation and filtration.
 * generateNewDecimalMode writes the same positions back and sets the unused bit positions to zero.
 */
package ru.peltera.config.model.sensors

import ru.peltera.config.R
import ru.peltera.config.internal.util.addZeroToStart
import ru.peltera.config.internal.util.reverseHexToInt
import ru.peltera.config.internal.util.toIntSecure
import ru.peltera.config.internal.util.utilToString

class SensorTwMode private constructor() {

    /**
     * Encoding writes 1 only for 4095; 1023 and any other value both encode as 0.
     */
    var maxLevel: Int = 1023

    /**
     * Null until a value is decoded or setMode is called; while null, it encodes with the mode
     * bits cleared, which reads back as RS_485_PASSIVE.
     */
    var mode: SensorTwMode.Mode? = null
        private set

    var isThermalCompensationEnable: Boolean = false
        private set

    var filtrationType: FiltrationType? = null
        private set

    /**
     * Decoded from four bits, so a value read from the sensor lies between 0 and 15.
     */
    var filtrationValue: Int = 0

    enum class Mode {
        RS_485_ACTIVE,
        RS_485_PASSIVE,
        FREQUENCY
    }

    /**
     * Falls through to mode_unknown while mode is still null.
     */
    val modeStringRes: Int
        get() = when (mode) {
            Mode.RS_485_ACTIVE -> R.string.mode_rs485_active
            Mode.RS_485_PASSIVE -> R.string.mode_rs485_passive
            Mode.FREQUENCY -> R.string.mode_frequency
            else -> R.string.mode_unknown
        }

    /**
     * Shows param_loading until a filtration type has been decoded.
     */
    val filtrationTypeStringRes: Int
        get() = when (filtrationType) {
            FiltrationType.MEDIAN -> R.string.type_of_smoothing_median
            FiltrationType.SMART -> R.string.type_of_smoothing_intellectual
            else -> R.string.param_loading
        }

    enum class FiltrationType {
        MEDIAN,
        SMART
    }

    override fun toString(): String {
        var str = "{\n"
        str += "  maxLevel:\"$maxLevel\";\n"
        str += "  mode:\"$mode\";\n"
        str += "  isThermalCompensationEnable:\"$isThermalCompensationEnable\";\n"
        str += "  filtrationType:\"$filtrationType\";\n"
        str += "  filtrationValue:\"$filtrationValue\";\n"
        return "SensorTwMode $str}\n"
    }

    /**
     * A null input leaves every field as it was. Example: 36869 becomes "1001000000000101", which
     * decodes to maxLevel 4095, RS_485_ACTIVE, thermal compensation on, SMART filtration and a
     * value of 5.
     */
    fun updateFromDecimalMode(decimalMode: Int?) {
        if (decimalMode == null) return

        val modeInBinary = sensorTwGetBinaryMode(decimalMode)
        println("modeInBinary=$modeInBinary")

        // Characters 0 to 7 are the upper byte and characters 8 onward are the lower byte.
        val maxLevelAndModeByte = modeInBinary.substring(0, 8)
        val filtrationAndThermalCompensationByte = modeInBinary.substring(8)

        maxLevel = sensorTwGetMaxLevel(maxLevelAndModeByte)
        mode = sensorTwGetMode(maxLevelAndModeByte)

        println("filtrationAndThermalCompensationByte=$filtrationAndThermalCompensationByte")
        isThermalCompensationEnable = sensorTwIsThermalCompensationEnable(filtrationAndThermalCompensationByte)
        filtrationType = sensorTwGetFiltrationType(filtrationAndThermalCompensationByte)
        filtrationValue = sensorTwGetFiltrationValue(filtrationAndThermalCompensationByte)
    }

    /**
     * Example: maxLevel 4095, RS_485_ACTIVE, thermal compensation on, SMART filtration and a value
     * of 5 build "1001000000000101", which is 32768 + 4096 + 5 = 36869; that decodes back to the
     * same fields.
     */
    fun generateNewDecimalMode(): Int {
        val newModeInBinary = StringBuilder(16)
                .append(if (maxLevel == 1023) "0" else if (maxLevel == 4095) "1" else "0")
                .append("00")
                .append(if (mode == Mode.RS_485_ACTIVE) "1" else "0")
                .append("0")
                .append(if (mode == Mode.FREQUENCY) "1" else "0")
                .append("00")
                .append(if (isThermalCompensationEnable) "0" else "1")
                .append(if (filtrationType == FiltrationType.SMART) "0" else "1")
                .append("00")
                .append(filtrationValue.toString(2).addZeroToStart(4))

        val decimalMode = newModeInBinary.toString().toIntSecure(0, 2)
        return decimalMode
    }

    fun setThermalCompensationState(state: Boolean) {
        isThermalCompensationEnable = state
    }

    fun setMode(mode: Mode) {
        this.mode = mode
    }

    private fun sensorTwGetBinaryMode(decimalMode: Int): String {
        // Padding to 16 characters keeps the fixed indexes used by the decoders aligned for small
        // values.
        var binaryMode = decimalMode.utilToString(2, "0")
        binaryMode = binaryMode.addZeroToStart(16)
        return binaryMode
    }

    private fun sensorTwGetMaxLevel(maxLevelAndModeBinary: String): Int {
        return when {
            maxLevelAndModeBinary.startsWith("0", ignoreCase = true) -> 1023
            maxLevelAndModeBinary.startsWith("1", ignoreCase = true) -> 4095
            else -> 1023
        }
    }

    private fun sensorTwGetMode(maxLevelAndModeBinary: String): Mode {
        return when {
            // Frequency is tested before bit 3, so a word with both bits set decodes as FREQUENCY.
            maxLevelAndModeBinary[5] == '1' -> Mode.FREQUENCY
            maxLevelAndModeBinary[3] == '1' -> Mode.RS_485_ACTIVE
            else -> Mode.RS_485_PASSIVE
        }
    }

    private fun sensorTwIsThermalCompensationEnable(filtrationAndThermalCompensationBinary: String): Boolean {
        // The bit is inverted: '0' means enabled, which matches the "0" written when encoding.
        return filtrationAndThermalCompensationBinary.startsWith("0")
    }

    private fun sensorTwGetFiltrationType(filtrationAndThermalCompensationBinary: String): FiltrationType {
        // '0' selects SMART; when encoding, a null type is written as '1', so it reads back as
        // MEDIAN.
        return if (filtrationAndThermalCompensationBinary[1] == '0') FiltrationType.SMART else FiltrationType.MEDIAN
    }

    private fun sensorTwGetFiltrationValue(filtrationAndThermalCompensationBinary: String): Int {
        // Takes bits 4 to 7 of the lower byte; bits 2 and 3 are not read.
        val filtrationValueBinary = filtrationAndThermalCompensationBinary.substring(4)
        return filtrationValueBinary.toIntSecure(0, 2)
    }

    companion object {

        /**
         * All fields keep their defaults: maxLevel 1023, and null mode and filtration type.
         */
        fun createEmptyObject(): SensorTwMode = SensorTwMode()

        fun fromDecimalMode(decimalMode: Int?): SensorTwMode {
            val sensorTwMode = SensorTwMode()
            sensorTwMode.updateFromDecimalMode(decimalMode)
            return sensorTwMode
        }

        fun fromHexMode(hexMode: String?): SensorTwMode {
            val sensorTwMode = SensorTwMode()
            // Null hex text passes null through, so the object keeps its defaults.
            sensorTwMode.updateFromDecimalMode(hexMode?.reverseHexToInt(0))
            return sensorTwMode
        }
    }
}
