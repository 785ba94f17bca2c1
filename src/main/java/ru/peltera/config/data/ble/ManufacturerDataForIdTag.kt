package ru.peltera.config.data.ble

class ManufacturerDataForIdTag(hexString: String): ManufacturerDataForBleBase(hexString) {

    /**
     * Заглушка!!!
     */
    override fun extractTemperature(dataStr: String): Int {
        TODO("Not yet implemented")
    }

    /**
     * Fixed at 0, so vbatInStringFormat always reads "0.0".
     */
    override fun extractVbat(dataStr: String) = 0

    /**
     * Firmware sits in byte 5 (chars 10..11). Shorter strings give -1.
     */
    override fun extractFirmwareVersion(dataStr: String) = if(dataStr.length >= 12)dataStr.substring(10..11).toInt(16) else -1

    override val temperatureInStringFormat: String
        get() = TODO("Not yet implemented")

    override fun toString(): String {
        return "Длинна ответа: ${hexString.length}" +
                " Тип устройства = $hardwareId" +
                " | Температура = $temperature" +
                " | Версия прошивки = $firmwareVersionInStringFormat |"
    }
}
