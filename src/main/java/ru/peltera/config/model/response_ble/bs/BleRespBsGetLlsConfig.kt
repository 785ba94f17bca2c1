/*
 * Holds 40 LLS cell configs, each built at construction from its index 0 to 39, and fills them by
 * offering each incoming parameter to the cells in order until one accepts it. Cells whose
 * function is 0x00 count as unused. They are left out of the used network addresses and out of the
 * per-channel lookup.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespBsGetLlsConfig(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {
    // Количество ячеек
    private val llsCellsCount: Int = 40
    private val llsCells: List<BsBleLlsCellConfig>

    // Все ячейки LLS с полученными или неполучеными конфигами
    val allLlsCells: List<BsBleLlsCellConfig>
        get() = llsCells

    // Получение сетевых адресов используемых сетевыми устройствами
    val usedNetworkAddresses: List<Int>
        get() = llsCells.filter { it.function != 0x00 }.mapNotNull { it.networkAddress }

    init {
        llsCells = List(llsCellsCount) { BsBleLlsCellConfig(it) }
    }

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        llsCells.forEach {
            if (it.handleParam(param, type, value)) return true
        }
        return false
    }

    // Получение ячеек с датчиками по LLS для канала
    fun getLlsConfigForCell(cellNumber: Int): List<BsBleLlsCellConfig> {
        // For example, with cellNumber 2 only the cells whose sensorCellNumber is 2 and whose
        // function is nonzero remain, kept in index order.
        return llsCells
            .filter { it.sensorCellNumber == cellNumber && it.function != 0x00 }
    }

    // Получение ячейки по индексу
    fun getCellByIndex(index: Int) = llsCells[index]

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("-----------------------------------------").append("\n")
        llsCells.forEach {
            stringBuilder.append(it.toString()).append("\n")
        }
        return stringBuilder.toString()
    }
}
