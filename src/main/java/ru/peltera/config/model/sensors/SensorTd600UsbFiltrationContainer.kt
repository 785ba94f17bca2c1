/*
 * Unpacks a filtration hex code. The first four characters of hexToBin's output become
 * thermalCompensation, filtrationType, isTransmitDrivingQuality and isTransmitAngle, and the
 * second hex character becomes filtrationValue. After the fields are edited,
 * generateFiltrationInHex packs them back in the same bit order, and generateWmValueHex16 puts the
 * mode hex in front of that result.
 */
package ru.peltera.config.model.sensors

import ru.peltera.config.internal.util.hexToBin
import ru.peltera.config.internal.util.toIntSecure

class SensorTd600UsbFiltrationContainer (
    filtrationInHex : String
) {
    private val filtrationBinary: String = hexToBin(filtrationInHex)
    /**
     * Stored as the bit, which generateFiltrationInHex writes back: 1 means off, so a value of 0
     * means enabled, as isThermalCompensationEnable shows.
     */
    var thermalCompensation = if (filtrationBinary[0] == '1') 1 else 0
        get() = field

        set(value) {
            field = value
        }
    var filtrationType = if (filtrationBinary[1] == '1') 1 else 0
        get() = field

        set(value) {
            field = value
        }

    /**
     * Its setter is private, so this flag is always written back exactly as it was parsed.
     */
    var isTransmitDrivingQuality = filtrationBinary[2] == '1'
        get() = field

        private set(value) {
            field = value
        }
    var isTransmitAngle = filtrationBinary[3] == '1'
        get() = field

        set(value) {
            field = value
        }
    /**
     * Read from the second hex character, e.g. "a3" gives 3, so the input needs at least two
     * characters.
     */
    var filtrationValue = filtrationInHex[1].toString().toIntSecure(0, 16)
        get() = field
        set(value) {
            field = value
        }


    fun isThermalCompensationEnable() = thermalCompensation == 0


    fun setThermalCompensationEnabled(isEnabled: Boolean) {
        thermalCompensation = if (!isEnabled) 1 else 0
    }

    fun generateFiltrationInHex(): String {
        var filtrationWmBinStr = StringBuilder(4)
            .append(thermalCompensation)
            .append(filtrationType)
            .append(if (isTransmitDrivingQuality) "1" else "0")
            .append(if (!isTransmitAngle) "0" else "1")
            .toString()
        // The four bits always give one hex digit, e.g. thermalCompensation 0, filtrationType 1,
        // driving quality true and angle false give "0110", which is 6; with filtrationValue 3 the
        // result is "63". Both digits are lowercase, and the result stays two characters only
        // while filtrationValue is 0 to 15.
        filtrationWmBinStr = Integer.toString(Integer.parseInt(filtrationWmBinStr, 2), 16)
        return StringBuilder(2)
            .append(filtrationWmBinStr)
            .append(Integer.toString(filtrationValue, 16))
            .toString()
    }

    fun generateWmValueHex16(modeInHex: String): String {
        return modeInHex + generateFiltrationInHex()
    }

    override fun toString(): String {
        var description = ""
        description += "    typeSmoothingBinary:" + filtrationBinary + ";\n"
        description += "    filtration:" + filtrationValue + ";\n"
        description += "    thermalCompensation:" + thermalCompensation + ";\n"
        description += "    typeSmoothing:" + filtrationType + ";\n"
        description += "    isTransmitAngle:" + isTransmitAngle + ";\n"
        description = "{\n" +
                description +
                "    }\n";
        return description
    }
}
