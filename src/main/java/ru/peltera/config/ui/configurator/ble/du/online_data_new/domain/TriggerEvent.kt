/*
 * Turns a raw, possibly null trigger code into a state: 0 becomes InActive, 1 becomes Active, and
 * null or any other number becomes Unknown.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.domain

enum class TriggerEvent {
    InActive,
    Active,
    Unknown;

    companion object {

        fun fromBleData(trigger: Int?): TriggerEvent {
            return when (trigger) {
                0 -> InActive
                1 -> Active
                else -> Unknown
            }
        }
    }
}
