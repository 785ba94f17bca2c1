/*
 * Parses a hex string of BLE manufacturer data into device fields. The base reads the hardware id
 * from the first two characters. Each subclass decodes temperature, battery voltage and firmware
 * version through the abstract string extensions, which run while the base is constructed.
 */
package ru.peltera.config.data.ble

import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.toIntSecure

/**
 * Базовый класс для данных, получаемых по BLE
 */
sealed class ManufacturerDataForBleBase(val hexString: String) {

    val hardwareId = extractHardwareId(hexString)
    /**
     * These extensions run inside the base constructor, before subclass properties are set, so
     * overrides may read only the string they receive.
     */
    val temperature = hexString.extractTemperature()
    val vbat = hexString.extractVbat()
    val firmwareVersion = hexString.extractFirmwareVersion()

    val hardwareIdInStringFormat: String
        get() = ""

    abstract val temperatureInStringFormat: String?

    val vbatInStringFormat: String
        get() = "${vbat.toDouble()/10}"

    val firmwareVersionInStringFormat: String
        get() = formatFirmwareVersion("$firmwareVersion")

    private fun extractHardwareId(dataStr: String) = if(dataStr.length >= 2)dataStr.substring(0..1).toIntSecure( 1) else -1

    abstract fun String.extractTemperature(): Int

    abstract fun String.extractVbat(): Int

    abstract fun String.extractFirmwareVersion(): Int

    override fun toString(): String {
        return " Тип устройства = $hardwareId" +
                " | Температура = $temperature" +
                " | Напряжение батареи = $vbatInStringFormat" +
                " | Версия прошивки = $firmwareVersionInStringFormat"+
                " |"
    }

}
