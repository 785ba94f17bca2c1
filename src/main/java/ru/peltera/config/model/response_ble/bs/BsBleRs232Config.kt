/*
 * Collects two numeric settings from parsed BLE response parameters. Key TS fills the data issue
 * period, and key TF fills the mode, which decides the cell-settings flag.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.internal.commands_manager.BaseBleResponse

class BsBleRs232Config : BaseBleResponse() {
    var dataIssuePeriod: Int? = null
        private set

    var mode: Int? = null
        private set

    /**
     * True only when TF parsed to 4. For example, a value of "4" gives true, while "x" or a
     * missing TF leaves mode null, so this is false.
     */
    val isSupportCellSettings232: Boolean
        get() = mode == 4

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        return when (param) {
            "TS" -> {
                dataIssuePeriod = value.toIntOrNull()
                true
            }

            "TF" -> {
                mode = value.toIntOrNull()
                true
            }

            else -> false
        }
    }

    override fun toString(): String {
        return "BsBleRs232Config" + "\n" +
                "dataIssuePeriod=" + dataIssuePeriod + "\n" +
                "mode=" + mode + "\n" +
                "-----------------------------------------\n"
    }
}
