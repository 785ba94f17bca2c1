/*
 * One calibration table row: a step, its level and an edit flag.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.tarirovka_table

data class CalibrationTableModel(
    var step: Int,
    var level: Int,
    var canChanged: Boolean = true
)
