/*
 * Parses a manufacturer-data hex string with the same character layout as ManufacturerDataForTD.
 * Fuel level, period, mode, smoothing and thermal compensation are read once at construction, and
 * the overridden extractors handle battery, temperature and firmware. Every field defaults to -1
 * when the string ends before its offset, so a truncated string yields partial values instead of
 * an index error.
 */
package ru.peltera.config.data.ble

import ru.peltera.config.internal.util.reverseHexToInt

class ManufacturerDataForTDOnline internal constructor(hexString: String) : ManufacturerDataForBleBase(hexString) {
    val fuelLevel: Int = hexString.extractFuelLevel()
    val period: Int = hexString.extractPeriod()
    val mode: Int = hexString.extractMode()
    val smoothing: Int = hexString.extractSmoothing()
    val thermalCompensation: Int = hexString.extractThermalCompensation()

    override val temperatureInStringFormat: String get() = temperature.toString()

    /**
     * Only 0 maps to On and 8 to Off; -1 and any other digit show the fallback label.
     */
    val thermalCompensationInStringFormat: String
        get() = when(thermalCompensation) {
            0 -> "On"
            8 -> "Off"
            else -> "не определено"
        }

    private fun String.extractFuelLevel() : Int{
        var result = -1
        if (this.length >= 6) {
            result = substring(2..5).reverseHexToInt()
        }
        return result
    }

    override fun String.extractVbat() : Int {
        var result = -1
        if (this.length >= 8) {
            // The battery byte at characters 6..7 is read unsigned, so "FF" gives 255.
            result = substring(6..7).toInt(16)
        }
        return result
    }

    override fun String.extractTemperature() : Int{
        var result = -1
        if (this.length >= 10) {
            // Temperature is a signed byte: "80" gives 128 - 256 = -128, while "7F" stays 127.
            result = hexStringToIntWithSigned(substring(8..9))
        }
        return result
    }

    // Interprets a one-byte hex value as a signed (two's complement) number
    private fun hexStringToIntWithSigned(hex: String): Int {
        val intValue = hex.toInt(16)
        return if (intValue > 127) intValue - 256 else intValue
    }

    override fun String.extractFirmwareVersion() : Int{
        var result = -1
        if (this.length >= 12) {
            result = substring(10..11).toInt(16)
        }
        return result
    }

    private fun String.extractPeriod() : Int{
        var result = -1
        if (this.length >= 20) {
            // Requires 20 characters because the eight digits at 12..19 are the last ones that
            // period uses.
            result = substring(12..19).reverseHexToInt()
        }
        return result
    }

    private fun String.extractMode(): Int {
        var result = -1
        if (this.length >= 22) {
            result = substring(20..21).toInt(16)
            // Raw mode codes are mapped to their measurement ranges
            when(result) {
                // Raw 0 becomes 1023 and raw 128 (0x80) becomes 4095; all other codes pass through
                // unchanged.
                0 -> result = 1023
                128 -> result = 4095
            }
        }
        return result
    }

    private fun String.extractThermalCompensation(): Int {
        var result = -1
        if (this.length >= 23) {
            result = try {
                // Parsed in base 10, so a hex letter here is caught and becomes -1 rather than
                // failing construction.
                substring(22..22).toInt()
            } catch (e : NumberFormatException) {
                -1
            }
        }
        return result
    }

    private fun String.extractSmoothing(): Int {
        var result = -1
        if (this.length >= 24) {
            result = substring(23..23).toInt(16)
        }
        return result
    }

    override fun toString(): String {
        return "Длинна ответа: ${hexString.length} Тип устройства = $hardwareId | Уровень топлива = $fuelLevel | Напряжение батареи = $vbatInStringFormat | Температура = $temperature | Версия прошивки = $firmwareVersionInStringFormat | Период = $period | Режим работы = $mode | Термокомпенсация = $thermalCompensationInStringFormat | Сглаживание = $smoothing |"
    }
}
