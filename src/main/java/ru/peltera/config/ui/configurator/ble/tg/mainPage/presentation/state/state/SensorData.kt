/*
 * Groups the device kind, its DeviceMode, and an optional string resource id that titles the event
 * trigger.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.state.state

import androidx.annotation.StringRes
import ru.peltera.config.ui.configurator.ble.tg.mainPage.domain.DeviceMode

data class SensorData(
    val specificDeviceData: SpecificDeviceData,
    val sensorMode: DeviceMode,
    @StringRes val eventTriggerTitle: Int?
)
