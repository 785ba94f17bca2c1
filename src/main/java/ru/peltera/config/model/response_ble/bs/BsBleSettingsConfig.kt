/*
 * Stores the period and mode parsed from keys TS and TF of a BLE response. Any other key returns
 * false, so it stays unhandled here.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleResponse

/**
 * Класс для получения и хранения настроек БС
 */
class BsBleSettingsConfig : BaseBleResponse() {
    /** Период выдачи данных */
    var rs232Period: Int? = null
        private set

    var rs232Mode: Int = 0
        private set

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return when (param) {
            // Период выдачи данных
            "TS" -> {
                rs232Period = value.toIntOrNull()
                true
            }

            "TF" -> {
                // A missing or non-numeric mode falls back to 0, so unlike the period this never
                // reads null.
                rs232Mode = value.toIntOrNull() ?: 0
                true
            }

            else -> false
        }
    }

    override fun toString(): String {
        return "rs232Period=$rs232Period | rs232Mode=$rs232Mode"
    }
}
