/*
 * Holds 50 tag cells, built with indexes 0 to 49, and routes each parsed parameter to them. A tag
 * counts as active once its major is set.
 */
package ru.peltera.config.model.response_ble.bs_reader

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

/**
 * Данные по маякам
 */
class BleRespBsReaderGetActiveTagsData(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {
    // Всего ячеек (маяков)
    private val tagsCount = 50

    private val tags = List(tagsCount) { BsReaderBleCell(it) }

    /**
     * Recomputed on every read, so it reflects all parameters handled since the previous call.
     */
    val activeTags: List<BsReaderBleCell> get() {
        return tags.filter { isActive(it) }
    }

    private fun isActive(cell: BsReaderBleCell) = cell.major != null

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        // Cells are tried in index order, and the first one that accepts the key ends the search.
        for (cell in tags) {
            if (cell.handleParam(param, type, value)) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return buildString {
            append("-----------------------------------------\n")
            for (cell in tags) {
                append(cell.toString())
                append("\n")
            }
        }
    }
}
