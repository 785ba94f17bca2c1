/*
 * Command response that keeps only the "LK" parameter, as an integer in calibratedEmpty (null if
 * it doesn't parse), and rejects every other key.
 */
package ru.peltera.config.model.response_ble.td

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespTdCalibrateEmpty(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {

    var calibratedEmpty: Int? = null

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return when (param) {
            "LK" -> {
                calibratedEmpty = value.toIntOrNull()
                true
            }
            else -> false
        }
    }
}
