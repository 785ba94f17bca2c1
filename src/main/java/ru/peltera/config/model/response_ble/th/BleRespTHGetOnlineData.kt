/*
 * Command response that forwards each parameter to one BleTHOnlineDataModel and returns whether
 * the key was accepted, while the model keeps the values.
 */
package ru.peltera.config.model.response_ble.th

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespTHGetOnlineData(
    commandSuffix: String
) : BaseBleCommandResponse(commandSuffix) {

    val thOnlineData = BleTHOnlineDataModel()

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return thOnlineData.handleParam(param, type, value)
    }
}
