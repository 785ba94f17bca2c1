/*
 * Command response that forwards every parameter to its allData model, which stores the parsed
 * fields and reports which keys it recognised.
 */
package ru.peltera.config.model.response_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespTdOnlineGetAllData(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {

    val allData = BleTdOnlineAllDataModel()

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return allData.handleParam(param, type, value)
    }

}
