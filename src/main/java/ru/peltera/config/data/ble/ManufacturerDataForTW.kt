/*
 * Decodes a fuel-level sensor's manufacturer hex string by fixed character ranges: fuel level at
 * 2–6, temperature at 8–10, firmware at 10–12, and a mode word at 20–24 that becomes SensorTwMode.
 * Too-short strings give -1 for the numeric fields and a null mode. Battery voltage is always 0.
 */
package ru.peltera.config.data.ble

import ru.peltera.config.internal.util.reverseHexToInt
import ru.peltera.config.model.sensors.SensorTwMode
import timber.log.Timber

class ManufacturerDataForTW(hexString: String) : ManufacturerDataForBleBase(hexString) {
    val fuelLevel: Int = hexString.extractFuelLevel()
    /**
     * With fewer than 24 characters, fromDecimalMode receives null; otherwise the four mode
     * characters go through reverseHexToInt(0).
     */
    val sensorTwMode: SensorTwMode = SensorTwMode.fromDecimalMode(hexString.extractHexMode()?.reverseHexToInt(0))

    override val temperatureInStringFormat: String get() = temperature.toString()

    private fun String.extractFuelLevel(): Int = if (length >= 6) substring(2, 6).reverseHexToInt(-1) else -1
    private fun String.extractPeriod(): String? = if (length >= 20) substring(12, 20) else null
    private fun String.extractHexMode(): String? {
        if (length >= 24) {
            val hexbyte = substring(20, 24)
            Timber.d("extractHexMode=$hexbyte")
            return hexbyte
        }
        return null
    }
    override fun String.extractVbat(): Int = 0
    /**
     * The byte at 8–10 is read as signed: "F6" is 246, and subtracting 256 gives -10.
     */
    override fun String.extractTemperature(): Int = if (length >= 10) substring(8, 10).hexStringToIntWithSigned() else -1
    override fun String.extractFirmwareVersion(): Int = if (length >= 12) substring(10, 12).toInt(16) else -1

    // Interprets a single hex byte as a signed value
    private fun String.hexStringToIntWithSigned(): Int {
        val intValue = toInt(16)

        return if (intValue > 127) {
            intValue - 256
        } else {
            intValue
        }
    }

    /**
     * The raw string length comes first, so a short payload behind fields of -1 can be spotted.
     */
    override fun toString(): String {
        return "Длинна ответа: ${hexString.length}" +
            " Тип устройства = $hardwareId" +
            " | Уровень топлива = $fuelLevel" +
            " | Температура = $temperature" +
            " | Версия прошивки = $firmwareVersionInStringFormat" +
            " | Максимальный уровень = ${sensorTwMode.maxLevel}" +
            " | Режим работы = ${sensorTwMode.mode}" +
            " | Термокомпенсация = ${sensorTwMode.isThermalCompensationEnable}" +
            " | Фильтрация = ${sensorTwMode.filtrationValue} |"
    }
}
