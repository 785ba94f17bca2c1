/*
 * Immutable value of ten integer sensor readings. As a data class it compares and copies by value.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.domain

data class DynamicData(
    val correctionFactor: Int,
    val correctionStatus: Int,
    val temperature: Int,
    val upperCalibrationValue: Int ,
    val bottomCalibrationValue: Int,
    val measuredSignalPeriodValue: Int,
    val measuredSignalPeriodFullValue: Int,
    val encryptionValue: Int,
    val fillingDetectionValue: Int,
    val measuringPartValue: Int
)
