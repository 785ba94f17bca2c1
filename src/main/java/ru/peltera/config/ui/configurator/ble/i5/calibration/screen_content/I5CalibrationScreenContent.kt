/*
 * Holds the calibration screen's mutable state: the last cell response, a loading flag, the step
 * value and a lazily built table adapter that the helper methods edit.
 */
package ru.peltera.config.ui.configurator.ble.i5.calibration.screen_content

import ru.peltera.config.model.response_ble.i5.BleRespI5GetCellAllData
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.tarirovka_table.CalibrationTableModel
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.tarirovka_table.TarirovkaRecycleCalibrationAdapter

class I5CalibrationScreenContent {

    var cell: BleRespI5GetCellAllData? = null

    /**
     * Built on first access with false and a one-row list holding CalibrationTableModel(0, 1,
     * true); setAdapterMode later overwrites canChanged.
     */
    val adapter by lazy {
        TarirovkaRecycleCalibrationAdapter(
            false,
            arrayListOf(CalibrationTableModel(0, 1, true))
        )
    }

    var isLoading: Boolean = false
    var step: Int = 10

    fun setAdapterMode(isManually: Boolean) { adapter.canChanged = isManually }

    fun setIntermediateCalibration(calibration: CalibrationTableModel) =
        adapter.addCalibrationItem(calibration)

    fun showProgress() {
        isLoading = true
    }

    fun hideProgress() {
        isLoading = false
    }
}
