/*
 * Abstract base with a reassignable id, three fixed Int fields and a fixed String value.
 */
package ru.peltera.config.model.online_data

abstract class SensorOnlineDataParamsItem(
    var id: Int,
    val name: Int,
    val subTittle: Int,
    val imageRes: Int,
    val value: String) {

    enum class Type {
        MAC,
        IMEI,
        DOOR
    }
}
