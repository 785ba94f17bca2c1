/*
 * Forwards every parameter of this command response to allData, whose key match decides
 * handleParam's result.
 */
package ru.peltera.config.model.response_ble.tw

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespTwGetAllData(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {

    val allData = BleRespTwAllData()

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return allData.handleParam(param, type, value)
    }

}
