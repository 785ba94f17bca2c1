/*
 * Collects the parsed parameters of a single base channel response. handleParam stores "SE" as the
 * serial number, which becomes null when the value is not an integer. It hands every other
 * parameter first to the channel cell and then to the rs232 config, and returns false if neither
 * takes it.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

// Ответ BLE всех настроек по параметрам канала
class BleRespBsGetCellAllData(cellNumber: Int, commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {

    // Серийный номер базы
    var bleBaseSerialNumber: Int? = null
        private set

    // Настройки по каналу
    val cell: BsBleCell by lazy {
        BsBleCell(cellNumber = cellNumber)
    }

    // Конфиг rs232
    val rs232Config: BsBleRs232Config by lazy {
        BsBleRs232Config()
    }

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        when (param) {
            "SE" -> {
                bleBaseSerialNumber = value.toIntOrNull()
                return true
            }
        }
        // The cell is asked first, so a parameter that both could accept never reaches
        // rs232Config.
        if (cell.handleParam(param, type, value)) return true
        if (rs232Config.handleParam(param, type, value)) return true
        return false
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("-----------------------------------------").append("\n")
        stringBuilder.append(cell.toString()).append("\n")
        return stringBuilder.toString()
    }

}
