/*
 * Command response that forwards every parameter to a BleTdOnlineDeviceOnlineDataModel in allData,
 * whose result decides whether a key counts as handled.
 */
package ru.peltera.config.model.response_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespTdOnlineGetOnlineData(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {

    val allData = BleTdOnlineDeviceOnlineDataModel()

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return allData.handleParam(param, type, value)
    }

}
