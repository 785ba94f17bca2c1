/*
 * Passes every parameter of the command response to one BleDUAllData, and that object decides
 * whether the key is handled.
 */
package ru.peltera.config.model.response_ble.du

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespDUGetAllData(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {

    val allData = BleDUAllData()

    override fun handleParam(param: String, type: Int, value: String) = allData.handleParam(param, type, value)

}
