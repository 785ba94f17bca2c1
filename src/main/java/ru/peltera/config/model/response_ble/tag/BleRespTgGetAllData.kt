/*
 * Command response that hands every incoming parameter to a single BleRespTgGetCellAllData and
 * returns that object's accepted-or-not result unchanged.
 */
package ru.peltera.config.model.response_ble.tag

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespTgGetAllData(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {

    val allData = BleRespTgGetCellAllData()

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return allData.handleParam(param, type, value)
    }
}
