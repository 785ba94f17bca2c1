/*
 * Immutable value pairing a sensor's numeric serial number and firmware version with a string
 * identifier and a float vbat reading.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.domain

data class StaticData(val serialNumber: Int,val fwVersion: Int,val deviceId: String,val vbat: Float)
