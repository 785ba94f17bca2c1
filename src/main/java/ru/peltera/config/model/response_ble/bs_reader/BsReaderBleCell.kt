/*
 * Holds one reader cell's values from key/value response parameters. Every key carries the cell
 * number as a suffix, so several cells can read the same parameter stream; handleParam fills the
 * string fields and toString prints them one per line.
 */
package ru.peltera.config.model.response_ble.bs_reader

import ru.peltera.config.internal.commands_manager.BaseBleResponse

data class BsReaderBleCell(
        val cellNumber: Int
) : BaseBleResponse() {

    companion object {
        const val TYPE_DISABLE = 0
        const val TYPE_TD = 1
        const val TYPE_TD_ENCRYPTION = 254
        const val TYPE_TL = 3
        const val TYPE_TH = 5
        const val TYPE_DU = 4
    }

    var deviceType: Int = 0

    var rssi: String? = null
    var uuid: String? = null
    var minor: String? = null
    var major: String? = null

    private fun Number?.isNullOr(value: Number): Boolean = this == null || this == value


    /**
     * Accepts only keys that end in this cell's number. For cellNumber 3, "RS3" sets rssi and
     * returns true, while "RS4" returns false so another cell can take it. Values are stored as
     * raw strings.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean = when (param) {
        "ID$cellNumber" -> {
            uuid = value
            true
        }
        "RS$cellNumber" -> {
            rssi = value
            true
        }
        "MN$cellNumber" -> {
            minor = value
            true
        }
        "MJ$cellNumber" -> {
            major = value
            true
        }
        else -> {
            false
        }
    }

    override fun toString(): String {
        var string = ""

        string += "cell=" + cellNumber + "\n"
        string += "rssi=" + rssi + "\n"
        string += "uuid=" + uuid + "\n"
        string += "minor=" + minor + "\n"
        string += "major=" + major + "\n"

        return string
    }

}
