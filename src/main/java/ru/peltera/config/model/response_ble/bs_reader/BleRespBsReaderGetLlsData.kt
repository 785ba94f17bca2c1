/*
 * Reads the LLS address from key NA0 and the tag health time from key TT, claiming only those two
 * keys. Non-numeric values are stored as null.
 */
package ru.peltera.config.model.response_ble.bs_reader

import ru.peltera.config.internal.commands_manager.BaseBleCommandResponse

class BleRespBsReaderGetLlsData(commandSuffix: String) : BaseBleCommandResponse(commandSuffix) {
    var addressLls: Int? = null
        private set

    /** Время здоровья меток */
    var healthTimeTags: Int? = null
        private set

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        if (param == "NA0") {
            addressLls = value.toIntOrNull()
            return true
        }
        if (param == "TT") {
            healthTimeTags = value.toIntOrNull()
            return true
        }
        return false
    }
}
