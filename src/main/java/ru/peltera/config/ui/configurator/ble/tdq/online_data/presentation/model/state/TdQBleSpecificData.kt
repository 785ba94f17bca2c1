/*
 * Holds the sensor's readings as raw Int values, with no units, scaling or range checks applied
 * here; UiState.Connected carries it with TdQBleCommonData.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.state

data class TdQBleSpecificData(
    val correctionFactor: Int,
    val correctionStatus: Int,
    val temperature: Int,
    val upperCalibrationValue: Int,
    val bottomCalibrationValue: Int,
    val measuredSignalPeriodValue: Int,
    val measuredSignalPeriodFullValue: Int,
    val encryptionValue: Int,
    val fillingDetectionValue: Int,
    val measuringPartValue: Int
)
