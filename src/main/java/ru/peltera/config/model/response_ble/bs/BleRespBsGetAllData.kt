package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

/**
 * Ответ BLE всех основных настроек базы
 * т.е. 10 основных ячеек базы, серийный номер и версия ПО
 */
class BleRespBsGetAllData(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {
    /**
     * Серийный номер базы
     */
    var bleBaseSerialNumber: Int? = null
        private set

    /**
     * Версия BLE ПО
     */
    var bleBaseFirmwareVersion: Int? = null
        private set

    // Количество основных ячеек
    private val cellsCount: Int = 10
    private val cells: List<BsBleCell>

    // Основные ячейки с данными по каналам и другими конфигами или с неполучеными конфигами
    val allCells: List<BsBleCell>
        get() = cells

    // Все активные датчики
    val activeCells: List<BsBleCell>
        get() = cells.filter { isActive(it) }

    // Проверка на то что датчик активный; ячейки с ненулевым типом устройства считаются активными
    private fun isActive(cell: BsBleCell): Boolean {
        // A cell with device type 0 still counts as active if it has a non-blank name or a MAC
        // other than "000000000000". Only type 0 with a blank name and that MAC is free.
        if (cell.deviceType == 0x00) {
            if (cell.deviceType == 0x00
                && !cell.sensorName.isNullOrBlank()) return true
            if (cell.deviceType == 0x00
                && cell.macAddress != "000000000000") return true
            return false
        }
        return true
    }

    private fun getFirstEmptyCell(): BsBleCell? {
        // Null when all ten cells are active.
        return allCells.firstOrNull { !isActive(it) }
    }

    // Получение номера первой не активной ячейки
    fun getFirstEmptyCellNumber(): Int? {
        return getFirstEmptyCell()?.cellNumber
    }

    init {
        // Cell numbers are the list indices 0..9.
        cells = List(cellsCount) { BsBleCell(it) }
    }
    /**
     * "SE" and "VV" belong to the base and never reach the cells. A non-numeric value leaves the
     * field null but still counts as handled.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        when (param) {
            "SE" -> {
                bleBaseSerialNumber = value.toIntOrNull()
                return true
            }
            "VV" -> {
                bleBaseFirmwareVersion = value.toIntOrNull()
                return true
            }
        }
        // The first cell that accepts the parameter ends the loop, so each parameter goes to at
        // most one cell.
        cells.forEach {
            if (it.handleParam(param, type, value)) return true
        }
        return false
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("-----------------------------------------").append("\n")
        cells.forEach {
            stringBuilder.append(it.toString()).append("\n")
        }
        return stringBuilder.toString()
    }

    // Проверка не используется ли в активных каналах данное имя канала
    fun isSensorNameBusy(sensorName: String): Boolean {
        return activeCells.any { it.sensorName == sensorName }
    }

    // Проверка не используется ли в активных каналах данный mac адрес
    fun isMacAddressBusy(macAddress: String): Boolean {
        return activeCells.any { it.macAddress == macAddress }
    }

}
