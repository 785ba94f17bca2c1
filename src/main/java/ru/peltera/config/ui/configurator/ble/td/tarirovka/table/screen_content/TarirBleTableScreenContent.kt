/*
 * Holds the state that a BLE table screen shows: the progress and communication flags, an error
 * derived from the level reading, the calibration and litre-conversion flags, and the table
 * parameters step, tarirType and initialTankValue. updateByAllDataResponse copies a device
 * response into these fields and then recomputes the error. updateStableState records stability
 * and also recomputes the error. The table parameters come either from updateTarirData or from
 * loadTarirParamFromTarirTable, which derives them from the shared adapter.
 * neededShowDialogMissingTarirParams then reports whether a required parameter is still missing.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.table.screen_content

import ru.peltera.config.R
import ru.peltera.config.internal.util.getMaxLevel
import ru.peltera.config.internal.util.isNeededCalibrate
import ru.peltera.config.internal.util.tdBleIsConversionLitresEnabled
import ru.peltera.config.internal.util.tdBleSupportConversionToLitres
import ru.peltera.config.model.response_ble.td.BleTdAllDataModel
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.adapter.TarirorvkaTableUsbRecyclerAdapter

class TarirBleTableScreenContent {
    val tableItemsAdapter by lazy { TarirorvkaTableUsbRecyclerAdapter() }

    var progressState: Boolean = false
    var communicatingState: Boolean = false
    var haveError: Boolean = false
        private set
    var errorStringRes: Int? = null

    var step: Int? = null
    var tarirType: String? = null
    var serialNumber: Int? = null
        private set
    var macAddress: String? = null

    var temperature: Int? = null
        private set
    var level: Int? = null
        private set
    /**
     * Stays 1023 until a response arrives, and falls back to 1023 when a response carries no mode.
     */
    var maxLevel = 1023
        private set
    var isSupportedConversionLitres = false
        private set
    private var _isConversionLitresEnabled = false
    /**
     * Reports the enabled flag only when the firmware supports conversion, so supported false with
     * enabled true yields false.
     */
    val isConversionToLitresEnabled: Boolean
        get() = if (isSupportedConversionLitres) {
            _isConversionLitresEnabled
        } else {
            false
        }
    var neededRecommendOnFiltration: Boolean = false
    var initialTankValue: Int? = null
    var isStable: Boolean? = null
        private set
    var isNeededCalibrate: Boolean = false
        private set

    /**
     * Always sets haveError and errorStringRes together, so both are either cleared or set. With
     * maxLevel 64999 every level clears the error; with maxLevel 1023 a level of 7000 selects
     * short_circuit and 6500 selects pipe_break.
     */
    private fun checkLevelForErrors(level: Int?, maxLevel: Int) {
        // levels 6500 and 7000 are error codes unless the sensor range reaches 64999
        if (maxLevel == 64999) {
            haveError = false
            errorStringRes = null
            return
        }

        when (level) {
            6500 -> {
                haveError = true
                errorStringRes = R.string.pipe_break
            }
            7000 -> {
                haveError = true
                errorStringRes = R.string.short_circuit
            }
            else -> {
                haveError = false
                errorStringRes = null
            }
        }
    }

    fun updateByAllDataResponse(response: BleTdAllDataModel) {
        serialNumber = response.serialNumber

        temperature = response.temperature
        level = response.level
        maxLevel = response.mode?.let { it.getMaxLevel(response.fwVersion) } ?: 1023

        isNeededCalibrate = isNeededCalibrate(
            response.empty,
            response.full,
            response.cnt,
        )

        isSupportedConversionLitres = tdBleSupportConversionToLitres(response.fwVersion)
        _isConversionLitresEnabled = tdBleIsConversionLitresEnabled(response.mode)

        // Runs last because the check needs the maxLevel assigned above.
        checkLevelForErrors(level, maxLevel)
    }

    fun updateStableState(state: Boolean) {
        this.isStable = state

        // Reuses the stored level and maxLevel; before any response the level is null, which
        // clears the error.
        checkLevelForErrors(level, maxLevel)
    }

    fun updateTarirData(
        tarirType: String?,
        step: Int?,
        initialTankValue: Int?,
    ) {
        this.tarirType = tarirType
        this.step = step
        this.initialTankValue = initialTankValue
    }

    fun loadTarirParamFromTarirTable() {
        // A step below 1, such as 0, is stored as null, so the missing-parameters check treats it
        // as absent.
        step = tableItemsAdapter.calculateStep().let { if (it < 1) null else it }

        tarirType =
            tableItemsAdapter.calculateTarirType().let { if (it.isNullOrBlank()) null else it }
        // Only the "SLIV" type reads an initial tank value; every other type, or a null type,
        // clears it.
        initialTankValue = if (tarirType == "SLIV") {
            tableItemsAdapter.getInitialTankValue()
        } else {
            null
        }
    }

    /**
     * Checks in order: a null type or null step returns true; for "SLIV" the result also needs
     * initialTankValue, so "SLIV" with step 5 and no tank value returns true.
     */
    fun neededShowDialogMissingTarirParams(): Boolean = when {
        tarirType == null -> true
        step == null -> true
        tarirType == "SLIV" -> {
            initialTankValue == null
        }
        else -> false
    }

}
