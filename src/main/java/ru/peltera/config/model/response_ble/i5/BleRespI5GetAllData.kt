/*
 * Parses a response covering ten cells. The serial number and firmware version keys are kept at
 * response level, and each other key is offered to the cells in order. The lists, lookups and
 * level figures below are getters, so they are recomputed from the cells' current state on every
 * read.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespI5GetAllData(
        commandSuffix: String
) : BaseBleCommandResponse(commandSuffix) {

    var bleBaseSerialNumber: Int? = null
        private set
    var bleI5FirmwareVersion: Int? = null
        private set


    private val cellsCount = 10

    private val cells: List<I5BleCell> = List(cellsCount) { I5BleCell(it) }

    val activeCells: List<I5BleCell> get() = cells.filter { it.isActive }

    private val I5BleCell.isActive: Boolean
        get() {
            // A deviceType 0 cell is active when it has a non-blank sensorName. Otherwise it is
            // inactive when its macAddress is all zeros and it is not wired. Any other cell,
            // including every non-zero deviceType, is active.
            if (deviceType == 0) {
                if ((deviceType == 0) && !sensorName.isNullOrBlank()) return true
                if ((deviceType != 0 || (macAddress == "000000000000")) && !isWiredSensor) return false
            }

            return true
        }

    private val firstEmptyCell: I5BleCell?
        get() = cells.firstOrNull { !it.isActive }

    /**
     * Null when all ten cells are active.
     */
    val firstEmptyCellNumber: Int? get() = firstEmptyCell?.cellNumber

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        when (param) {
            "SE" -> { bleBaseSerialNumber = value.toIntOrNull(); return true }
            "VV" -> { bleI5FirmwareVersion = value.toIntOrNull(); return true }
            else -> {
                // Cells are tried in index order, and the first one that accepts the key stops the
                // search, so a key never reaches two cells; "SE" and "VV" never reach a cell.
                cells.forEach {
                    val handled = it.handleParam(param, type, value)

                    if (handled) {
                        return handled
                    }
                }
            }
        }

        return false
    }

    /**
     * Only active cells are checked, so a name left in an inactive cell does not count as taken.
     */
    fun isSensorNameBusy(sensorName: String) = activeCells.firstOrNull { it.sensorName == sensorName } != null

    fun isMacAddressBusy(macAddress: String) = activeCells.firstOrNull { it.macAddress == macAddress } != null

    val temperatureDevices: List<I5BleCell> get() = activeCells
        .filter { it.sensorName?.matches(Regex("^(TH|TD|TW|TL).*")) == true }

    val levelDevices: List<I5BleCell> get() = activeCells
        .filter { it.sensorName?.matches(Regex("^(TD|TW).*")) == true || it.deviceType == 0 }

    val angleDevices: List<I5BleCell> get() = activeCells
        .filter { it.sensorName?.matches(Regex("^DU.*")) == true }

    val humidityDevices: List<I5BleCell> get() = activeCells
        .filter { it.sensorName?.matches(Regex("^TH.*")) == true }

    val lightDevices: List<I5BleCell> get() = activeCells
        .filter { it.sensorName?.matches(Regex("^(TL|TH).*")) == true }

    val totalLevelTd: Int get() = activeCells.sumOf {
        when {
            it.isSensorInvolvedInSummation -> it.level ?: 0
            else -> 0
        }
    }

    /**
     * Integer mean over summation cells with a positive level, with the count floored at 1 to
     * avoid dividing by zero. For example, levels 30, 0 and 45 give 75 / 2 = 37.
     */
    val averageLevel: Int get() {
        val totalTd = totalLevelTd
                      activeCells.filter {
            when {
                it.isSensorInvolvedInSummation -> (it.level ?: 0) > 0
                else -> false
            }
        }
        .count()
        .let { count ->
            val mitigatedCount = if (count <= 0) 1 else count
            return (totalTd / mitigatedCount)
        }
    }
}
