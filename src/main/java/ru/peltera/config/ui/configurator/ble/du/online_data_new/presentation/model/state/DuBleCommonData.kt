package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state

import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui.BatteryLevel
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui.RssiLevel

/**
 * Data shown for a DU BLE sensor whatever its mode; signal and battery are given as levels.
 */
data class DuBleCommonData(
    val macAddress: String,
    val serialNumber: Int,
    val firmware: Int,
    val rssiLevel: RssiLevel,
    val batteryLevel: BatteryLevel
)
