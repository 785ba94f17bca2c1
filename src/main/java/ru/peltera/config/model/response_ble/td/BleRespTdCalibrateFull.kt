/*
 * Command response that stores the "HK" parameter as an integer in calibratedFull (null when it
 * doesn't parse) and rejects all other keys.
 */
package ru.peltera.config.model.response_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespTdCalibrateFull(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {

    var calibratedFull: Int? = null

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return when (param) {
            "HK" -> {
                calibratedFull = value.toIntOrNull()
                true
            }
            else -> false
        }
    }
}
