/*
 * Decodes an ID tag's data, reading the hardware id and the firmware version from characters
 * 10..11, while battery voltage is fixed.
 */
package ru.peltera.config.data.ble

class ManufacturerDataForIdTag(hexString: String): ManufacturerDataForBleBase(hexString) {

    /**
     * The tag's advertising data holds no temperature: -1, as for any field the data lacks.
     */
    override fun String.extractTemperature(): Int = -1

    /**
     * The battery value is fixed at 0 rather than -1, so vbatInStringFormat shows "0.0".
     */
    override fun String.extractVbat() = 0

    override fun String.extractFirmwareVersion() = if(this.length >= 12)this.substring(10..11).toInt(16) else -1

    override val temperatureInStringFormat: String
        get() = TODO("Not yet implemented")

    override fun toString(): String {
        return "Длинна ответа: ${hexString.length}" +
                " Тип устройства = $hardwareId" +
                " | Температура = $temperature" +
                " | Версия прошивки = $firmwareVersionInStringFormat |"
    }
}
