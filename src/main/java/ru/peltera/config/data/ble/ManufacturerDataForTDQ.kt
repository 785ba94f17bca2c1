/*
 * Supplies a firmware-version extractor that reads the byte at characters 10..11 when the hex
 * string has at least 12 characters and returns -1 otherwise. Battery voltage is reported as a
 * constant 0.
 */
package ru.peltera.config.data.ble

class ManufacturerDataForTDQ internal constructor(hexString: String) : ManufacturerDataForBleBase(hexString) {

    override val temperatureInStringFormat: String get() {
        TODO("Not yet implemented")
    }

    override fun String.extractTemperature(): Int {
        TODO("Not yet implemented")
    }
    override fun String.extractVbat() : Int {
        return 0
    }

    override fun String.extractFirmwareVersion() : Int{
        var result = -1
        if (this.length >= 12) {
            result = substring(10..11).toInt(16)
        }
        return result
    }

    override fun toString(): String {
        return "Длинна ответа: ${hexString.length} Тип устройства = $hardwareId | Температура = $temperature | Версия прошивки = $firmwareVersionInStringFormat |"
    }
}
