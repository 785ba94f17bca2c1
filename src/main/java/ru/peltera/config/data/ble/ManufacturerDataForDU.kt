/*
 * Decodes DU sensor data as a fixed layout of one-byte hex fields, two characters each: mode at
 * 2..3, event flag, two angles, temperature at 10..11, four more angle fields, battery voltage at
 * 20..21 and firmware at 22..23. Each extractor returns -1 when the string is too short to hold
 * its field, so a truncated string gives -1 for that field and every later one. A non-hex pair
 * throws NumberFormatException. Mode and flag feed the display string lookups.
 */
package ru.peltera.config.data.ble

import ru.peltera.config.App
import ru.peltera.config.internal.util.duBLeGetModeStringRes
import ru.peltera.config.internal.util.duBleGetTriggerValueString

/**
 * Данные полученные от сенсора DU по BLE
 */
class ManufacturerDataForDU(hexString: String): ManufacturerDataForBleBase(hexString) {

    val mode = extractMode(hexString)

    val modeActionFlag = extractModeActionFlag(hexString)

    val angle1 = extractAngle1(hexString)

    val angle2 = extractAngle2(hexString)

    val angleUp1 = extractAngleUp1(hexString)

    val angleUp2 = extractAngleUp2(hexString)

    val angleDown1 = extractAngleDown1(hexString)

    val angleDown2 = extractAngleDown2(hexString)

    val modeStringResource: Int
        get() = duBLeGetModeStringRes(mode)

    val modeActionStringResource: String
        get() = duBleGetTriggerValueString(App.getInstance(), mode, modeActionFlag)

    override val temperatureInStringFormat: String?
        get() = null

    /**
     * For "0A03..." the pair "03" parses as hex to mode 3, while a three-character string gives
     * -1.
     */
    private fun extractMode(dataStr: String) = if(dataStr.length >= 4)dataStr.substring(2..3).toInt(16) else -1

    private fun extractModeActionFlag(dataStr: String) = if(dataStr.length >= 6)dataStr.substring(4..5).toInt(16) else -1

    private fun extractAngle1(dataStr: String) = if(dataStr.length >= 8)dataStr.substring(6..7).toInt(16) else -1

    private fun extractAngle2(dataStr: String) = if(dataStr.length >= 10)dataStr.substring(8..9).toInt(16) else -1

    /**
     * Temperature is decoded here, yet temperatureInStringFormat returns null for this device.
     */
    override fun String.extractTemperature() = if(this.length >= 12) this.substring(10..11).toInt(16)else -1

    private fun extractAngleUp1(dataStr: String) = if(dataStr.length >= 14)dataStr.substring(12..13).toInt(16) else -1

    private fun extractAngleUp2(dataStr: String) = if(dataStr.length >= 16)dataStr.substring(14..15).toInt(16) else -1

    private fun extractAngleDown1(dataStr: String) = if(dataStr.length >= 18)dataStr.substring(16..17).toInt(16) else -1

    private fun extractAngleDown2(dataStr: String) = if(dataStr.length >= 20)dataStr.substring(18..19).toInt(16) else -1

    /**
     * The pair "24" gives 36, which vbatInStringFormat shows as "3.6".
     */
    override fun String.extractVbat() = if(this.length >= 22)this.substring(20..21).toInt(16) else -1

    override fun String.extractFirmwareVersion() = if(this.length >= 24)this.substring(22..23).toInt(16) else -1

    override fun toString(): String {
        return "Длинна ответа: ${hexString.length}" +
                "\n Режим работы = $mode" +
                " |\n Сработка события = $modeActionFlag" +
                " |\n Угол 1 = $angle1" +
                " |\n Угол 2 = $angle2" +
                " |\n Угол Верх 1 = $angleUp1" +
                " |\n Угол Верх 2 = $angleUp2" +
                " |\n Угол Низ 1 = $angleDown1" +
                " |\n Угол Низ 2 = $angleDown2" +
                " |\n Напряжение = $vbatInStringFormat" +
                " |\n Версия прошивка = $firmwareVersionInStringFormat |"
    }
}
