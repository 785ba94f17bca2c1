/*
 * Gives a read-only view of the TD-600 USB settings screen state. It holds the progress and
 * communication flags, the raw empty, full and cnt readings, and one checked container for each
 * editable parameter. It also holds the calibration and stability states and an optional progress
 * title.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.screen_content

import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.model.sensors.SensorTdCalibrateState
import ru.peltera.config.model.sensors.SensorTdStableAndErrorState
import ru.peltera.config.model.sensors.SensorTdUsbMode

interface Td600UsbSettingsScreenModel {
    val progressState: Boolean
    val autoCalibrateState: Boolean
    val communicatingWithSensorState: Boolean
    val empty: Long?
    val full: Long?
    val cnt: Int?

    val networkAddress: SensorParamCheckedContainer<Int?>
    val rs232FrequencyOfIssue: SensorParamCheckedContainer<Int?>
    val maxLevel: SensorParamCheckedContainer<Int?>
    val mode: SensorParamCheckedContainer<SensorTdUsbMode?>
    val filtrationType: SensorParamCheckedContainer<Int?>
    val filtrationValue: SensorParamCheckedContainer<Int?>

    val calibrateState: SensorTdCalibrateState
    val stableAndErrorState: SensorTdStableAndErrorState

    val progressTitle: Int?
}
