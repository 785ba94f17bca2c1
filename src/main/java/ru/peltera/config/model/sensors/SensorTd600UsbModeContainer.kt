/*
 * Decodes a mode byte, given as hex text, into separate settings and encodes them back. Character
 * 0 of its binary form picks a max level of 4095 or 1023. Characters 1, 2, 4 and 7 hold the
 * litres, percent, master-mode and arrow-inversion flags, and characters 3, 5 and 6 select a
 * SensorTdUsbMode. generateModeInHex writes the same positions in the same order, so the settings
 * read from a byte produce that byte's bit layout again.
 */
package ru.peltera.config.model.sensors

import ru.peltera.config.internal.util.addZeroToStartForU8
import ru.peltera.config.internal.util.hexToBin
import timber.log.Timber

class SensorTd600UsbModeContainer(private val modeInHex: String) {

    /**
     * The fields below index characters 0 to 7 directly, so this string needs at least eight
     * characters.
     */
    private val modeInBinary: String = hexToBin(modeInHex)
    /**
     * Encoding writes '1' only for exactly 4095, so assigning any other value writes character 0
     * as '0'.
     */
    var maxLevel: Int = if (modeInBinary[0] == '1') 4095 else 1023
    var isConversionToLitres: Boolean = modeInBinary[1] == '1'
        private set
    var isConversionToPercent: Boolean = modeInBinary[2] == '1'
        private set
    var isMasterModeEnabled: Boolean = modeInBinary[4] == '1'
    /**
     * Decoded from characters 3, 5 and 6 together; see SensorTdUsbMode.getFrom.
     */
    var mode: SensorTdUsbMode = SensorTdUsbMode.getFrom(modeInBinary)
    var isInvertingArrow: Boolean = modeInBinary[7] == '1'
        private set

    /**
     * The mode byte's hex comes first and the filtration hex is appended unchanged after it.
     */
    fun generateWmValueHex16(filtrationInHex: String): String = generateModeInHex() + filtrationInHex

    fun generateModeInHex(): String {
        // Example: maxLevel 4095, mode FREQUENCY (0,1,0) and every flag false build "10000100",
        // which parses to 132 and becomes "84"; results below 16 give a single hex digit before
        // addZeroToStartForU8.
        val generatedModeInHex = StringBuilder(8)
                .append(if (maxLevel == 4095) "1" else "0")
                .append(if (isConversionToLitres) "1" else "0")
                .append(if (isConversionToPercent) "1" else "0")
                .append(mode.bit3)
                .append(if (isMasterModeEnabled) "1" else "0")
                .append(mode.bit5)
                .append(mode.bit6)
                .append(if (!isInvertingArrow) "0" else "1")
                .toString()
                .toInt(2)
                .toString(16)
                .addZeroToStartForU8()
        Timber.d("generatedModeInHex=\"$generatedModeInHex\"")
        return generatedModeInHex
    }

    override fun toString(): String {
        var str = "{\n"
        str += "    modeInHex:${modeInHex};\n"
        str += "    modeInBinary:${modeInBinary};\n"
        str += "    maxLevel:${maxLevel};\n"
        str += "    mode:${mode.name};\n"
        str += "    isMasterModeEnabled:${isMasterModeEnabled};\n"
        str += "}\n"
        return str
    }
}
