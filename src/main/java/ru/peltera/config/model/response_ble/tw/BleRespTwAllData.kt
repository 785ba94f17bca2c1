/*
 * Collects one device's parameters from a key/value stream. Each handleParam call matches a key
 * and stores the parsed value in a nullable property that only this class can set. A field stays
 * null until its key arrives, or when its text fails to parse, so null means unknown rather than
 * zero.
 */
package ru.peltera.config.model.response_ble.tw

import ru.peltera.config.internal.commands_manager.BaseBleResponse

class BleRespTwAllData : BaseBleResponse() {
    var baudrate: Int? = null
        private set
    var encryptionAdvertising: Boolean? = null
        private set
    var level: Int? = null
        private set
    var networkAddress: Int? = null
        private set
    var parityBit: String? = null
        private set
    var serialNumber: Int? = null
        private set
    var upperLimit: Float? = null
        private set
    var lowerLimit: Float? = null
        private set

    var voltage: Float? = null
        private set
    var full: Int? = null
        private set
    var empty: Int? = null
        private set
    var cnt: Int? = null
        private set

    var temperature: Int? = null
        private set
    var fwVersion: Int? = null
        private set
    var deviceType: Int? = null
        private set
    var mode: Int? = null
        private set
    var frequency: Int? = null
        private set

    /**
     * Returns true for a known key and false otherwise, so the caller can tell whether the key was
     * used; type is not read. A repeated key overwrites the earlier value, e.g. "UV" sent as "3.1"
     * and then as "3.3" leaves voltage at 3.3.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        // Keys are matched exactly, so " LV" and " HV" with a leading space are separate keys that
        // fill the same limits as "LV" and "HV"; PAR keeps its raw text.
        when (param) {
            "BR" -> baudrate = value.toIntOrNull()                            // Скорость
            " LV" -> lowerLimit = value.toFloatOrNull()         // Нижний предел
            " HV" -> upperLimit = value.toFloatOrNull()         // Верхний предел
            "PAR" -> parityBit = value                                       // Бит четности
            "NA" -> networkAddress = value.toIntOrNull()                      // Сетевой адрес
            "EM" -> encryptionAdvertising = when (value.toIntOrNull()) {  // Шифрование в рекламе (1 - включено, 0- выключено)
                // Only 1 or 0 are accepted here; any other text, such as "2" or "on", sets
                // encryptionAdvertising to null.
                1 -> true
                0 -> false
                else -> null
            }
            "LV" -> lowerLimit = value.toFloatOrNull()               // Нижний предел
            "HV" -> upperLimit = value.toFloatOrNull()               // Верхний предел
            "VV" -> fwVersion = value.toIntOrNull()                           // Версия прошивки
            "UV" -> voltage = value.toFloatOrNull()                 // Напряжение
            "UL" -> level = value.toIntOrNull()                              // Уровень
            "UT" -> temperature = value.toIntOrNull()                        // Температура
            "SE" -> serialNumber = value.toIntOrNull()               // Серийный номер
            "VD" -> deviceType = value.toIntOrNull()                         // Тип устройства
            "WM" -> mode = value.toIntOrNull()                               // WM
            "UF" -> frequency = value.toIntOrNull()
            //даннные с ду
            "US" -> cnt = value.toIntOrNull()
            "HK" -> full = value.toIntOrNull()
            "LK" -> empty = value.toIntOrNull()

            else -> return false
        }
        return true
    }
}
