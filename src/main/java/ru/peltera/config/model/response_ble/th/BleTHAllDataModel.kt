/*
 * Adds a unix time, read from "TS", to the online model's fields.
 */
package ru.peltera.config.model.response_ble.th

class BleTHAllDataModel : BleTHOnlineDataModel() {

    var unixTime: Long? = null
        private set

    override fun handleParam(param: String, type: Int, value: String): Boolean {
        // Parent keys are tried first, so only "TS" falls through to here.
        return super.handleParam(param, type, value) || when (param) {
            "TS" -> {
                unixTime = value.toLongOrNull()
                true
            }
            else -> false
        }
    }
}
