/*
 * Command response whose parameters all go to one BleTHAllDataModel, returning that model's
 * verdict on whether the key was known.
 */
package ru.peltera.config.model.response_ble.th

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespTHGetAllData(
    commandSuffix: String
) : BaseBleCommandResponse(commandSuffix) {

    val thAllData = BleTHAllDataModel()

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return thAllData.handleParam(param, type, value)
    }
}
