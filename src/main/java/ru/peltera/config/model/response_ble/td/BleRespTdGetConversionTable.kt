/*
 * Builds a level-to-litres table from indexed parameters. "FLn" sets slot n's level and "FTn" sets
 * its litres, filling a fixed list of 50 slots that table then filters.
 */
package ru.peltera.config.model.response_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse
import ru.peltera.config.internal.util.toIntSecure
import ru.peltera.config.model.view_holder.ConversionTableItem

class BleRespTdGetConversionTable(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {

    // 50 slots, filled by 1-based "FLn" (level) and "FTn" (litres) params
    private val _table = ArrayList<ConversionTableItem>().apply {
        repeat(50) {
            add(ConversionTableItem(0, 0))
        }
    }
    /**
     * Recomputed on each read. Slots where either value is still 0 are dropped, so both values of
     * a pair must be non-zero for it to appear.
     */
    val table get() = _table.filter { it.litres != 0 && it.level != 0 }

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        if (param.startsWith("FL", true)) {
            // For "FL3" the prefix is stripped to "3", giving slot index 2. Indices outside 0..49
            // return true without storing anything.
            val tableIndex = param.replace("FL", "").toIntSecure(-1) - 1
            if (tableIndex < 0 || tableIndex >= _table.size)
                return true
            value.toIntOrNull()?.let { _table[tableIndex].level = it }
            return true
        } else if (param.startsWith("FT", true)) {
            val tableIndex = param.replace("FT", "").toIntSecure(-1) - 1
            if (tableIndex < 0 || tableIndex >= _table.size)
                return true
            value.toIntOrNull()?.let { _table[tableIndex].litres = it }
            return true
        }
        return false
    }
}
