/*
 * Gathers a reader base station's own settings and the data of 50 tag cells from one stream of
 * parsed parameters. handleParam stores base-station keys in nullable Int fields and hands the
 * rest to the cells, which are built with indexes 0 to 49. activeCells then reports which of them
 * received a major value. Values that are not whole numbers are stored as null.
 */
package ru.peltera.config.model.response_ble.bs_reader

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

/**
 * Все данные, которые могут быть получены с базовой станции-меток
 */
class BleRespBsReaderGetAllData(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {
    var bleBaseSerialNumber: Int? = null
        private set

    var bleBaseFirmwareVersion: Int? = null
        private set

    var deviceType: Int? = null
        private set

    var countOccurrencesTagsInTimeWindow: Int? = null
        private set

    var thresholdValueCountTags: Int? = null
        private set

    var thresholdSignalLevel: Int? = null
        private set

    var countTagsWithMaxSignal: Int? = null
        private set

    var sizeTimeWindow: Int? = null
        private set

    var stateFilter: Int? = null
        private set

    var stateFilterInSignalLevel: Int? = null
        private set

    // Всего ячеек (маяков)
    private val cellsCount = 50

    /**
     * Each cell is built with its index, 0 to 49, and the list size is fixed by cellsCount.
     */
    private val cells = List(cellsCount) { BsReaderBleCell(it) }

    var dividerMessage: Boolean = false
        private set

    /**
     * Filtered anew on each read, so any cell whose major is still null is left out.
     */
    val activeCells: List<BsReaderBleCell> get() {
        return cells.filter { isActive(it) }
    }

    private fun isActive(cell: BsReaderBleCell) = cell.major != null

    /**
     * SE and VV are stored and claimed at once. The later keys are stored and then still offered
     * to the cells below.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        // Серийный номер
        if (param == "SE") {
            bleBaseSerialNumber = value.toIntOrNull()
            return true
        }
        // Версия прошивки
        if (param == "VV") {
            bleBaseFirmwareVersion = value.toIntOrNull()
            return true
        }
        // Тип устройства
        if (param == "VD") {
            deviceType = value.toIntOrNull()
        }
        // Количество вхождений меток в окно времени
        if (param == "RN") {
            countOccurrencesTagsInTimeWindow = value.toIntOrNull()
        }
        // Пороговое значение количества вхождений меток в окно времени
        if (param == "LC") {
            thresholdValueCountTags = value.toIntOrNull()
        }
        // Пороговый уровень сигнала метки
        if (param == "RU") {
            thresholdSignalLevel = value.toIntOrNull()
        }
        // Количество меток с максимальным уровнем сигнала
        if (param == "MC") {
            countTagsWithMaxSignal = value.toIntOrNull()
        }
        // Размер окна времени
        if (param == "TW") {
            sizeTimeWindow = value.toIntOrNull()
        }
        // Фильтрация пакетов БС-метки меньше порогового уровня сигнала
        if (param == "RF") {
            stateFilterInSignalLevel = value.toIntOrNull()
        }
        // Состояние фильтра
        if (param == "IS") {
            stateFilter = value.toIntOrNull()
        }

        // The result is decided here for any key not returned above. It is true as soon as one
        // cell accepts the key, and false when none of the 50 do.
        for (cell in cells) {
            if (cell.handleParam(param, type, value)) {
                return true
            }
        }
        return false
    }

    /**
     * Lists all 50 cells, inactive ones included, after a dashed divider line.
     */
    override fun toString(): String {
        return buildString {
            append("-----------------------------------------\n")
            for (cell in cells) {
                append(cell.toString())
                append("\n")
            }
        }
    }
}
