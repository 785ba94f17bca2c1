/*
 * Command response that forwards each parameter to one BleTdAllDataModel and returns that model's
 * verdict on whether it recognised the key.
 */
package ru.peltera.config.model.response_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespTdGetAllData(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {

    val allData = BleTdAllDataModel()

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return allData.handleParam(param, type, value)
    }
}
