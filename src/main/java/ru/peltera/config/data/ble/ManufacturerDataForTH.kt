/*
 * Decodes a hex string into environmental readings, taking each field from fixed character offsets
 * and using -1 when the string is too short. Light, humidity and pressure are computed once at
 * construction and kept as display strings, with humidity divided by 10 and pressure offset by
 * 55000.
 */
package ru.peltera.config.data.ble

import ru.peltera.config.internal.util.reverseHexToInt

class ManufacturerDataForTH internal constructor(hexString: String): ManufacturerDataForBleBase(hexString) {
    val light: String = (hexString.extractLight()).toString()
    /**
     * A raw 456 becomes "45.6"; a short string gives -1 / 10.0, which is "-0.1".
     */
    val humidity = (hexString.extractHumidity()/10.0).toString()
    // Pressure is transmitted as an offset from 55000
    val pressure = (hexString.extractPressure() + 55000).toString()

    override fun String.extractTemperature(): Int {
        var result = -1
        if (this.length >= 6) {
            // toShort makes the two-byte value signed, so 65436 becomes -100, which
            // temperatureInStringFormat shows as -10.0.
            result = substring(2..5).reverseHexToInt().toShort().toInt()
        }
        return result
    }

    override val temperatureInStringFormat: String get() = (temperature / 10.0).toString()

    private fun String.extractLight(): Int {
        var result = -1
        if (this.length >= 10) {
            result = substring(6..9).reverseHexToInt()
        }
        return result
    }

    private fun String.extractHumidity(): Int {
        var result = -1
        if (this.length >= 14) {
            result = substring(10..13).reverseHexToInt()
        }
        return result
    }

    private fun String.extractPressure(): Int {
        var result = -1
        if (this.length >= 18) {
            result = substring(14..17).reverseHexToInt()
        }
        return result
    }

    private fun String.extractMode(): Int {
        var result = -1
        if (this.length >= 20) {
            result = substring(18..19).toInt()
        }
        return result
    }

    override fun String.extractVbat(): Int {
        var result = -1
        if (this.length >= 22) {
            // The battery and firmware bytes sit after pressure and mode, at characters 20..21 and
            // 22..23.
            result = substring(20..21).toInt(16)
        }
        return result
    }

    override fun String.extractFirmwareVersion(): Int {
        var result = -1
        if (this.length >= 24) {
            result = substring(22..23).toInt(16)
        }
        return result
    }
}
