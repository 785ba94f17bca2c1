/*
 * Command response whose parameters all go to a BleTdSettingsAutoUpdate instance; the result of
 * that handler decides whether each key counts as recognised.
 */
package ru.peltera.config.model.response_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespTdGetAllDataOptional(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {

    val settingsAutoUpdate = BleTdSettingsAutoUpdate()

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return settingsAutoUpdate.handleParam(param, type, value)
    }
}
