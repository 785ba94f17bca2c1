/*
 * Immutable value that UiState.Connected pairs with TdQBleSpecificData; as a data class, instances
 * with equal fields compare equal and share a hash code.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.state

import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui.BatteryLevel
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.ui.RssiLevel

data class TdQBleCommonData(
    val macAddress: String,
    val serialNumber: Int,
    val firmware: Int,
    val rssiLevel: RssiLevel,
    val batteryLevel: BatteryLevel
)
