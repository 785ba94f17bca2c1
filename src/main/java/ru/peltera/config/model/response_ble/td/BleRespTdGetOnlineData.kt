package ru.peltera.config.model.response_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespTdGetOnlineData(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {

    val allData = BleTdOnlineDataModel()

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return allData.handleParam(param, type, value)
    }
}
