/*
 * Command response that passes every parsed parameter to its single BleTdQAllData and returns
 * whether that model recognized the key.
 */
package ru.peltera.config.model.response_ble.td_q

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespTdQGetAllData(
    commandSuffix: String
) : BaseBleCommandResponse(commandSuffix) {

    val allData = BleTdQAllData()

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return allData.handleParam(param, type, value)
    }
}
