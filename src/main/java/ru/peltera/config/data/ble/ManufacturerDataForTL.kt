/*
 * Decodes a light sensor's manufacturer hex string by fixed character ranges: temperature at 2–6,
 * light at 6–10, battery at 10–12 and firmware at 12–14, each giving -1 when the string is too
 * short.
 */
package ru.peltera.config.data.ble

import ru.peltera.config.internal.util.reverseHexToInt

class ManufacturerDataForTL(hexString: String) : ManufacturerDataForBleBase(hexString) {
    val light: Int = hexString.extractLight()

    private fun String.extractHardwareId(): Int = if (length >= 2) substring(0, 2).toInt() else -1
    // Temperature is a signed 16-bit value in reversed byte order
    override fun String.extractTemperature(): Int = if (length >= 6) substring(2, 6).reverseHexToInt().toShort().toInt() else -1
    private fun String.extractLight(): Int = if (length >= 10) substring(6, 10).reverseHexToInt() else -1
    /**
     * The battery byte is read straight as hex, so "1F" gives 31.
     */
    override fun String.extractVbat(): Int = if (length >= 12) substring(10, 12).toInt(16) else -1
    override fun String.extractFirmwareVersion(): Int = if (length >= 14) substring(12, 14).toInt(16) else -1

    /**
     * Temperature is held in tenths, so 235 shows as "23.5" and -12 as "-1.2".
     */
    override val temperatureInStringFormat: String get() = (temperature.toDouble() / 10).toString()
    override fun toString(): String = " Тип устройства = $hardwareId" +
        " | Температура = $temperature" +
        " | Освещенность = $light" +
        " | Напряжение батареи = $vbatInStringFormat" +
        " | Версия прошивки = $firmwareVersionInStringFormat |"
}
