/*
 * Bundles the serial number, firmware version, device id and vbat reading into one immutable
 * value.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.domain

data class StaticData(
    val serialNumber: Int,
    val fwVersion: Int,
    val deviceId: String,
    val vbat: Float,
)
