/*
 * Device readings shared by the main screen. Signal strength stays a raw Int, while battery
 * arrives wrapped in BatteryLevel.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state

import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.resModel.BatteryLevel

data class CommonDataState (
    val rssiLevel: Int,
    val batteryLevel: BatteryLevel,
    val serialNumber: String?,
    val firmware: Int?,
    val macAddress: String,
    val isUpdateData: Boolean,
)
