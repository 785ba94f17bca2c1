/*
 * Holds the state shown on the BLE sensor settings screen and turns user choices back into values
 * to write. An all-data response fills most fields, and utility helpers split the mode value into
 * its filtration binary, the WM remainder, the max level, the thermal compensation flag and the
 * litres flag. Auto-update responses refresh only the count, angle, level and error state. The
 * generate methods read this state together with the spinner and checkbox fields the UI sets, and
 * report results through callbacks or a return value, so an all-data response should come first.
 * The matching update methods then store what the device confirmed.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.screen_content

import ru.peltera.config.R
import ru.peltera.config.internal.util.SensorsAutoCalibrateData
import ru.peltera.config.internal.util.addZeroToStartForU8
import ru.peltera.config.internal.util.autoCalibrateEmpty
import ru.peltera.config.internal.util.autoCalibrateFull
import ru.peltera.config.internal.util.getFiltrationValue
import ru.peltera.config.internal.util.getFiltrationValueBinary
import ru.peltera.config.internal.util.getMaxLevel
import ru.peltera.config.internal.util.getThermalCompensationState
import ru.peltera.config.internal.util.hexStrToBin
import ru.peltera.config.internal.util.removeFiltrationValue
import ru.peltera.config.internal.util.tdBleIsConversionLitresEnabled
import ru.peltera.config.internal.util.tdBleSupportConversionToLitres
import ru.peltera.config.internal.util.utilToString
import ru.peltera.config.model.response_ble.td_online.BleTdOnlineDeviceOnlineDataModel

class TdOnlineBleSettingsScreenContent {
    private val defaultString = "..."
    /**
     * Falls back to 0 when a response has no temperature; the auto-calibrate formulas use it as
     * is.
     */
    private var temperature = 0
    /**
     * Set alongside firmwareVersionInt, which callers can overwrite; generateNewWmValue fails
     * while this is null.
     */
    private var fwVersion: Int? = null
    private var _isConversionLitresEnabled: Boolean = false

    var isLoading: Boolean = false
    var isCommunicationWithSensor: Boolean = false
    var stableState: Boolean? = null

    var errorStringRes: Int? = null
        private set
    var level: Int? = null
        private set
    var firmwareVersionInt: Int? = null
    var typeSmoothingBinary = ""
        private set
    var filtration: Int? = null
        private set
    var cnt: Int? = null
        private set
    var angle: Int? = null
        private set
    var maxFuelLevel: Int? = null
        private set
    var empty: Int? = null
        private set
    var full: Int? = null
        private set
    var serialNumber = defaultString
    var macAddress = defaultString
    var filtrationSelectedSpinner = 0
    var maxFuelLevelSelectedSpinner = 0
    var isSupportedConversionLitres: Boolean = false
        private set
    var thermalCompensation: Boolean = false
        private set

    /**
     * True only when the firmware supports litres conversion and the mode flag enables it.
     */
    fun isConversionToLitresEnabled() = isSupportedConversionLitres && _isConversionLitresEnabled

    var isOnAutoCalibrateChecked = true
    var isTemperatureCompensationChecked = true

    var wmWithOutFiltration: String = ""
        private set

    var maxFuelLevelCheckedVisible = false
    var maxFuelLevelCheckedState = false
    var filtrationCheckedVisible = false
    var filtrationCheckedState = false
    var offThermalCompensationCheckedState = false
        private set
    var haveError: Boolean = false
        private set

    fun updateOffThermalCompensationState(state: Boolean) {
        offThermalCompensationCheckedState = state
    }

    fun updateStableState(newState: Boolean){
        stableState = newState
    }

    fun updateByCalibrateFullResponse(full: Int?) {
        this.full = full
    }

    fun updateByCalibrateEmptyResponse(empty: Int?) {
        this.empty = empty
    }

    fun updateByAllDataResponse(response: BleTdOnlineDeviceOnlineDataModel) {
        serialNumber = response.serialNumber.utilToString(defaultString)
        empty = response.empty
        full = response.full

        fwVersion = response.fwVersion
        level = response.level
        firmwareVersionInt = response.fwVersion
        typeSmoothingBinary = response.mode?.getFiltrationValueBinary() ?: ""
        wmWithOutFiltration = response.mode?.removeFiltrationValue() ?: ""
        filtration = response.mode?.getFiltrationValue()
        // The max level is derived from the firmware version as well as from the mode.
        maxFuelLevel = response.mode?.getMaxLevel(response.fwVersion)
        thermalCompensation = response.mode?.getThermalCompensationState() ?: false

        isSupportedConversionLitres = tdBleSupportConversionToLitres(response.fwVersion)
        _isConversionLitresEnabled = tdBleIsConversionLitresEnabled(response.mode)

        // True when the first binary digit of the filtration part is 0; an empty string gives
        // false.
        offThermalCompensationCheckedState = typeSmoothingBinary.startsWith("0", true)

        cnt = response.cnt
        temperature = response.temperature ?: 0
        // A max level of 1023 selects spinner position 0 and any other known value selects
        // position 1; a null level keeps the current selection.
        if (maxFuelLevel != null) {
            maxFuelLevelSelectedSpinner = when (maxFuelLevel) {
                1023 -> 0
                else -> 1
            }
        }
        // A null filtration keeps the current spinner position.
        filtration?.let { filtrationSelectedSpinner = it }
        // Uses the level from this response and the max level just derived.
        checkFuelLevelForErrors(response.level, maxFuelLevel)
        angle = response.angle
    }

    fun updateByAutoCalibrateResponse(empty: Int, full: Int) {
        this.empty = empty
        this.full = full
    }

    fun updateByChangeWmValueResponse(wmValue: Int, maxFuelLevel: Int, filtration: Int) {
        // Stores what was written and clears the pending checkmarks; thermalCompensation and the
        // litres flags are not recomputed here.
        typeSmoothingBinary = wmValue.getFiltrationValueBinary()
        wmWithOutFiltration = wmValue.removeFiltrationValue()
        this.filtration = filtration
        this.maxFuelLevel = maxFuelLevel
        maxFuelLevelCheckedVisible = false
        maxFuelLevelCheckedState = false
        filtrationCheckedVisible = false
        filtrationCheckedState = false
    }

    fun generateAutoCalibrate(onSuccess: (empty: Int, full: Int) -> Unit, onFailure: () -> Unit) {
        // Without a count from a response there is nothing to calibrate from, so onFailure runs.
        val cnt = cnt ?: return onFailure()
        val autoCalibrateEmpty = autoCalibrateEmpty(temperature, cnt, SensorsAutoCalibrateData.TD_BLE)
        val autoCalibrateFull =
            autoCalibrateFull(temperature, cnt, SensorsAutoCalibrateData.TD_BLE)
        onSuccess(autoCalibrateEmpty, autoCalibrateFull)
    }

    fun generateNewWmValue(
        onSuccess: (newValue: Int, filter: Int, filtration: Int) -> Unit,
        onFailure: () -> Unit
    ) {
        // Only spinner positions 0 and 1 are accepted, and the firmware version must be known from
        // an all-data response.
        if (maxFuelLevelSelectedSpinner > 1) {
            onFailure()
        } else if (fwVersion == null) {
            onFailure()
        } else {
            val filtrationCompensation =
                getFiltrationValueForWM(filtrationSelectedSpinner, thermalCompensation)
            val on255 = if (isConversionToLitresEnabled()) 1 else 0
            // Hex digits are joined in order: max-level digit, litres digit, filtration part.
            // Example: spinner 1, litres on and filtration part "05" give "8105", which parses to
            // 0x8105 = 33029.
            val newWmValue = "${getMaxFuelLevelValueForWM(maxFuelLevelSelectedSpinner)}$on255$filtrationCompensation"
                .toInt(16)

            // Firmware 0xFF with spinner 1 gives 0xFDE7, any other firmware with spinner 1 gives
            // 0xFFF, and spinner 0 gives 0x3FF.
            val newLevelLimit = if (fwVersion == 0xFF && maxFuelLevelSelectedSpinner == 1) 0xFDE7
                else if (maxFuelLevelSelectedSpinner == 1) 0xFFF
                else 0x3FF

            onSuccess(newWmValue, newLevelLimit, filtrationSelectedSpinner)
        }
    }

    private fun getFiltrationValueForWM(filtration: Int, thermalCompensation: Boolean): String {
        // The first digit of the filtration's binary form is replaced by the thermal compensation
        // flag (1 when on), then the result goes back to hex and is padded by addZeroToStartForU8.
        val binaryString = filtration.toString(radix = 16).hexStrToBin()
        val stringBuilder = StringBuilder(binaryString)
        stringBuilder[0] = if (thermalCompensation) '1' else '0'
        return stringBuilder.toString()
            .toInt(2)
            .toString(16)
            .addZeroToStartForU8()
    }

    private fun getMaxFuelLevelValueForWM(maxFuelLevelSpinnerPosition: Int): String {
        // Any position other than 1 maps to digit 0.
        return when (maxFuelLevelSpinnerPosition) {
            0 -> "0"
            1 -> "8"
            else -> "0"
        }
    }

    private fun checkFuelLevelForErrors(newLevel: Int?, maxLevel: Int?) {
        // When the max level equals 64999, no error is reported whatever the level.
        if (maxLevel == 64999) {
            haveError = false
            errorStringRes = null
            return
        }

        when (newLevel) {
            // 6500 maps to the pipe break message and 7000 to the short circuit message; any other
            // level clears the error.
            6500, 7000 -> {
                haveError = true
                errorStringRes = when (newLevel) {
                    6500 -> R.string.pipe_break
                    7000 -> R.string.short_circuit
                    else -> null
                }
            }
            else -> {
                haveError = false
                errorStringRes = null
            }
        }
    }

    /**
     * typeSmoothingBinary must not be empty, or setting index 0 throws. It is filled by an
     * all-data response that carries a mode, and by a successful WM write.
     */
    fun generateNewThermalCompensationState(isChecked: Boolean): Int {
        val stringBuilder = StringBuilder(typeSmoothingBinary)
        // A checked box writes 0, the inverse of the flag; this matches
        // offThermalCompensationCheckedState, which is true when this digit is 0.
        stringBuilder[0] = if (isChecked) '0' else '1'
        val newFiltrationAndThermalCompensation = stringBuilder
            .toString()
            .toInt(2)
            .toString(16)
            .addZeroToStartForU8()
        // The unchanged rest of the WM value is put before the new filtration hex digits, and the
        // whole string is parsed as hex.
        return "$wmWithOutFiltration$newFiltrationAndThermalCompensation".toInt(16)
    }

    fun updateBySettingsAutoUpdateResponse(response: BleTdOnlineDeviceOnlineDataModel) {
        cnt = response.cnt
        angle = response.angle
        level = response.level
        // Checks against the max level stored by the last all-data or WM-change response; while
        // none is stored, maxLevel is null and only the level decides.
        checkFuelLevelForErrors(response.level, maxFuelLevel)
    }
}
