/*
 * Parses a response for a single cell. The serial number key is handled here first, and every
 * other key is passed to the cell, which is created lazily on first use.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespI5GetCellAllData(
    cellNumber: Int,
    commandSuffix: String
) : BaseBleCommandResponse(commandSuffix) {

    val cell by lazy { I5BleCell(cellNumber) }

    var bleBaseSerialNumber: Int? = null
        private set

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        if (param == "SE") {
            bleBaseSerialNumber = value.toIntOrNull()
            return true
        }

        val handled = cell.handleParam(param, type, value)

        if (handled) {
            return handled
        }

        return false
    }
}
