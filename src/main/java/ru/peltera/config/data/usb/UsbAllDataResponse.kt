/*
 * Decodes a USB all-data reply, a hex string with two characters per byte, into device readings at
 * fixed character offsets. The init block runs the private extractors in order, and each returns
 * an empty string or 0 when data is too short for its field. Derived values build on earlier ones:
 * mode and maxLevel come from the mode byte, frequency comes from level, and voltage comes from
 * typeDevice, level and maxLevel. Because of this, level, maxLevel and typeDevice must be assigned
 * before voltage.
 */
package ru.peltera.config.data.usb

import ru.peltera.config.internal.util.getModeNumber
import ru.peltera.config.internal.util.getThermalCompensation
import ru.peltera.config.internal.util.getTypeSmoothing
import ru.peltera.config.internal.util.getUsbMaxLevel
import ru.peltera.config.internal.util.hexStrToBin
import ru.peltera.config.internal.util.reverseHexToInt
import ru.peltera.config.internal.util.reverseHexToLong
import ru.peltera.config.internal.util.reverseHexToString
import ru.peltera.config.internal.util.tdUsbMathVoltage
import ru.peltera.config.internal.util.toIntSecure

class UsbAllDataResponse internal constructor(
    val data: String,
    val networkAddress: String,
    bytesCount: Int
) {

    val temperature: Int

    val level: Int
    val currentLevel: String
    val empty: Long
    val full: Long
    val reserved1: String
    val mode: Int
    val maxLevel: Int

    val reserved2: String

    val filtration: Int

    /**
     * Binary form of the byte at characters 38-39, filled in as a side effect of
     * extractTypeSmoothing and extractThermalCompensation; it stays empty when data is under 40
     * characters, which makes thermalCompensationAsBoolean false.
     */
    var typeSmoothingBinary = ""
    val thermalCompensationAsBoolean: Boolean
        get() = typeSmoothingBinary.startsWith("0", true)

    val typeSmoothingPosition: Int

    val thermalCompensation: Int
    /**
     * Re-read from data on every access rather than stored.
     */
    val modeAsInt: Int
        get() = extractMode(data)

    val typeDevice: Int
    val frequency: Int

    val voltage: String

    init {
        temperature = extractTemperature(data)

        level = extractLevel(data).reverseHexToInt()
        currentLevel = extractCurrentLevel(data).reverseHexToString()
        empty = extractEmpty(data).reverseHexToLong()
        full = extractFull(data).reverseHexToLong()

        // Holds the mode byte (characters 34-35) as a decimal string, which toString prints under
        // modeInHex; for "0A" it is "10".
        reserved1 = extractMode(data).toString()

        mode = getModeNumber(modeAsInt)
        maxLevel = modeAsInt.getUsbMaxLevel()

        reserved2 = extractReserved2(data)

        filtration = extractFiltration(data)

        typeSmoothingPosition = extractTypeSmoothing(data)

        thermalCompensation = extractThermalCompensation(data)

        typeDevice = getUsbDeviceModel(data, bytesCount)
        // Fixed offset of 300, e.g. level 1200 gives frequency 1500.
        frequency = level + 300
        // String.format uses the default locale, so the decimal separator may be a comma.
        voltage = "%.2f".format(tdUsbMathVoltage(typeDevice, level, maxLevel))
    }

    private fun extractTemperature(data: String): Int {
        if (data.length < 2) {
            return 0
        }
        // Fewer than two characters yields 0 instead of a substring error.
        return data.substring(0..1).toIntSecure(0, 16)
    }

    private fun extractLevel(data: String): String {
        if (data.length < 6) {
            return ""
        }
        return data.substring(2..5)
    }

    private fun extractCurrentLevel(data: String): String {
        if (data.length < 14) {
            return ""
        }
        return data.substring(6..13)
    }

    private fun extractEmpty(data: String): String {
        if (data.length < 22) {
            return ""
        }
        return data.substring(14..21)
    }

    private fun extractFull(data: String): String {
        if (data.length < 30) {
            return ""
        }
        return data.substring(22..29)
    }

    private fun extractReserved1(data: String): String {
        if (data.length < 34) {
            return ""
        }
        return data.substring(30..33)
    }

    private fun extractMode(data: String): Int {
        if (data.length < 36) {
            return 0
        }
        return data.substring(34..35).toInt(16)
    }

    private fun extractReserved2(data: String): String {
        if (data.length < 38) {
            return ""
        }
        return data.substring(36..37)
    }

    private fun extractFiltration(data: String): Int {
        if (data.length < 40) {
            return 0
        }
        // Keeps only the second hex digit of the byte, its low nibble: "A3" gives 3.
        return data.substring(38..39)[1].toString().toIntSecure(0, 16)
    }

    private fun extractThermalCompensation(data: String): Int {
        if (data.length < 40) {
            return 0
        }
        typeSmoothingBinary = data.substring(38..39).hexStrToBin()
        return typeSmoothingBinary.getThermalCompensation()
    }

    private fun extractTypeSmoothing(data: String): Int {
        if (data.length < 40) {
            return 0
        }
        // Same byte and same binary string as extractThermalCompensation, decoded through
        // getTypeSmoothing instead.
        typeSmoothingBinary = data.substring(38..39).hexStrToBin()
        return typeSmoothingBinary.getTypeSmoothing()

    }

    private fun extractTypeDevice(data: String): Int {
        if (data.length < 42) {
            return 0
        }
        return data.substring(40..41).toInt(16)
    }

    // The position of the device model byte depends on the response length
    private fun getUsbDeviceModel(data: String, bytesCount: Int): Int {
        var idx = -1

        // Response lengths 24, 25 and 29 or 45 map to character offsets 36, 40 and 48; any other
        // length gives -1.
        when (bytesCount) {
            24 -> idx = 36
            25 -> idx = 40
            29, 45 -> idx = 48
        }

        if (idx != -1) {
            // Reads the two hex characters starting at idx, e.g. characters 40-41 for a 25-byte
            // response.
            return data.substring(idx .. idx + 1).toIntSecure(-1)
        }

        return -1
    }
    /**
     * Multi-line debug dump of the decoded fields, one name:value pair per line.
     */
    override fun toString(): String {
        return "" +
            "temperature:" + temperature + " \n" +
            "level:" + level + " \n" +
            "currentLevel:" + currentLevel + " \n" +
            "full:" + full + " \n" +
            "empty:" + empty + " \n" +
            "modeInHex:" + reserved1 + " \n" +
            "modeAsInt:" + modeAsInt + " \n" +
            "mode:" + mode + " \n" +
            "thermalCompensation:" + thermalCompensation + " \n" +
            "reserved2:" + reserved2 + " \n" +
            "filtration:" + filtration + " \n" +
            "typeSmoothingPosition:" + typeSmoothingPosition + " \n" +
            "typeDevice:" + typeDevice + " \n" +
            "maxLevel:" + maxLevel + " \n" +
            "frequency:" + frequency + " \n" +
            "voltage:" + voltage
    }
}
