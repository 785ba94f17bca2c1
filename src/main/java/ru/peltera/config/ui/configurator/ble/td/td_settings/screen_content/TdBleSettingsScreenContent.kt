/*
 * Holds the state behind the BLE TD sensor settings screen. A full-data response fills every
 * field, and later periodic or command-confirmation responses overwrite only their own subset.
 * Each level reading is checked against the stored max fuel level to set an error flag and a
 * message resource. The generate methods combine stored device values with the UI selections and
 * pass the result to onSuccess or call onFailure. For that, updateByAllDataResponse must run
 * before generateNewWmValue, and writeTdQParams before generateNewTdQSettings.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.screen_content

import ru.peltera.config.R
import ru.peltera.config.internal.util.SensorsAutoCalibrateData
import ru.peltera.config.internal.util.addZeroToStartForU8
import ru.peltera.config.internal.util.autoCalibrateEmpty
import ru.peltera.config.internal.util.autoCalibrateFull
import ru.peltera.config.internal.util.getFiltrationValue
import ru.peltera.config.internal.util.getMaxLevel
import ru.peltera.config.internal.util.getThermalCompensationState
import ru.peltera.config.internal.util.hexStrToBin
import ru.peltera.config.internal.util.tdBleIsConversionLitresEnabled
import ru.peltera.config.internal.util.tdBleSupportConversionToLitres
import ru.peltera.config.internal.util.utilToString
import ru.peltera.config.model.response_ble.td.BleTdAllDataModel
import ru.peltera.config.model.response_ble.td.BleTdSettingsAutoUpdate

class TdBleSettingsScreenContent {

    /**
     * Overwrites every device-derived field from one response and reseeds the spinner selections
     * from the device values. Nullable mode leaves filtration and maxFuelLevel null and thermal
     * compensation false.
     */
    fun updateByAllDataResponse(response: BleTdAllDataModel) {

        serialNumber = response.serialNumber.utilToString(defaultString)
        empty = response.empty
        full = response.full
        fwVersion = response.fwVersion
        level = response.level
        firmwareVersionInt = response.fwVersion
        filtration = response.mode?.getFiltrationValue()
        maxFuelLevel = response.mode?.getMaxLevel(response.fwVersion)
        thermalCompensation = response.mode?.getThermalCompensationState() ?: false
        isSupportedConversionLitres = tdBleSupportConversionToLitres(response.fwVersion)
        _isConversionLitresEnabled = tdBleIsConversionLitresEnabled(response.mode)
        cnt = response.cnt
        angle = response.agile
        // A missing temperature becomes 0, which generateAutoCalibrate then uses as-is.
        temperature = response.temperature ?: 0


        // Only 1023 maps to spinner position 0; any other non-null value selects position 1,
        // matching the 1023/4095 limits chosen in generateNewWmValue.
        maxFuelLevel?.let { maxFuelLevelSelectedSpinner = if (it == 1023) 0 else 1 }
        filtration?.let { filtrationSelectedSpinner = it }
        checkFuelLevelForErrors(response.level, maxFuelLevel)

        /*TdQ*/
        tdQMacAddress = response.probeMacAddress
        tdQStatusCorrection = response.fuelCorrectionMode
        // Modes 1 and 2 both select position 1; any other value leaves the previous spinner
        // position untouched.
        response.fuelCorrectionMode?.let {
            when (it) {
                0 -> tdQStatusCorrectionSpinner = 0
                1 -> tdQStatusCorrectionSpinner = 1
                2 -> tdQStatusCorrectionSpinner = 1
            }
        }
        tdQPassword = response.probePassword
    }

    /**
     * Error checks are skipped entirely when maxLevel is 64999. Otherwise only the exact levels
     * 6500 and 7000 raise an error, and every other level clears it.
     */
    private fun checkFuelLevelForErrors(newLevel: Int?, maxLevel: Int?) {
        if (maxLevel == 64999) {
            haveError = false
            errorStringRes = null
        } else when (newLevel) {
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

    private var _isConversionLitresEnabled = false
    /**
     * True only when the firmware supports litres conversion and the mode reports it enabled, so
     * unsupported firmware always reads false.
     */
    val isConversionToLitresEnabled get() = isSupportedConversionLitres && _isConversionLitresEnabled
    var isSupportedConversionLitres = false
        private set

    var errorStringRes: Int? = null
        private set
    var haveError = false
        private set

    /**
     * Set only by updateByAllDataResponse; while null, generateNewWmValue always fails.
     */
    private var fwVersion: Int? = null
    var firmwareVersionInt: Int? = null

    private var temperature: Int = 0
    var stableState: Boolean? = null
    var filtrationCheckedVisible = false
    var filtrationCheckedState = false
    var filtrationSelectedSpinner = 0
    var maxFuelLevelCheckedVisible = false
    var maxFuelLevelCheckedState = false
    var maxFuelLevelSelectedSpinner = 0
    var tdQStatusCorrectionCheckedVisible = false
    var tdQStatusCorrectionCheckedState = false
    var tdQStatusCorrectionSpinner = 0
    var isLoading = false
    var isCommunicationWithSensor = false

    var thermalCompensation = false
        private set
    var maxFuelLevel: Int? = null
        private set
    var empty: Int? = null
        private set
    var full: Int? = null
        private set
    var cnt: Int? = null
        private set
    var angle: Int? = null
        private set
    var level: Int? = null
        private set
    var filtration: Int? = null
        private set
    var tdQMacAddress: String? = null
        private set
    var tdQPassword: Int? = null
        private set
    var tdQStatusCorrection: Int? = null
        private set

    /**
     * Pending user edits stored by writeTdQParams and read only by generateNewTdQSettings; they
     * are never cleared here.
     */
    private var tdQMacAddressChanged: String? = null
    private var tdQPasswordChanged: String? = null

    /**
     * Periodic updates touch only the live readings. The error check reuses the last stored
     * maxFuelLevel, so before a full-data response a null max level never takes the 64999
     * shortcut.
     */
    fun updateBySettingsAutoUpdateResponse(response: BleTdSettingsAutoUpdate) {
        cnt = response.cnt
        angle = response.angle
        level = response.level
        checkFuelLevelForErrors(response.level, maxFuelLevel)
    }

    fun updateByCalibrateFullResponse(full: Int?) {
        this.full = full
    }

    fun updateByCalibrateEmptyResponse(empty: Int?) {
        this.empty = empty
    }

    fun updateByAutoCalibrateResponse(empty: Int, full: Int) {
        this.empty = empty
        this.full = full
    }

    /**
     * Called after the device confirms a new value; it clears the checked flags so the
     * pending-change markers disappear.
     */
    fun updateByChangeWmValueResponse(maxFuelLevel: Int, filtration: Int) {
        this.filtration = filtration
        this.maxFuelLevel = maxFuelLevel
        maxFuelLevelCheckedVisible = false
        maxFuelLevelCheckedState = false
        filtrationCheckedVisible = false
        filtrationCheckedState = false
    }

    fun updateByChangeStatusCorrectionPWResponse(statusCorrection: Int) {
        tdQStatusCorrection = statusCorrection
        tdQStatusCorrectionCheckedState = false
        tdQStatusCorrectionCheckedVisible = false
    }

    fun updateStableState(newState: Boolean) {
        stableState = newState
    }

    /**
     * Computes both calibration points from the last cnt and temperature. A null cnt calls
     * onFailure instead, since onSuccess returns Unit and the elvis only triggers on a null cnt.
     */
    fun generateAutoCalibrate(onSuccess: (empty: Int, full: Int) -> Unit, onFailure: () -> Unit) {
        cnt?.let {
            onSuccess(
                autoCalibrateEmpty(
                    temperature = temperature,
                    cnt = it,
                    calibrateData = SensorsAutoCalibrateData.TD_BLE
                ),
                autoCalibrateFull(
                    temperature = temperature,
                    cnt = cnt!!,
                    calibrateData = SensorsAutoCalibrateData.TD_BLE
                )
            )
        } ?: onFailure()
    }

    /**
     * Succeeds only with a stored password that passes the regex and a stored MAC string of
     * exactly 12 characters; every other path calls onFailure once.
     */
    fun generateNewTdQSettings(onSuccess: (String, String, Int) -> Unit, onFailure: () -> Unit) {

        tdQPasswordChanged?.let { password ->
            // digits only, not all zeros
            if (password.matches("^(?!0+\$)\\d+\$".toRegex())) {
                if (tdQMacAddressChanged?.length == 12) {
                    onSuccess(tdQMacAddressChanged!!, tdQPasswordChanged!!, tdQStatusCorrectionSpinner)
                    return
                }
                onFailure()
            } else {
                onFailure()
            }
        } ?: onFailure.invoke()
    }

    /**
     * Must be called before generateNewTdQSettings, which otherwise always fails because the
     * password is still null.
     */
    fun writeTdQParams(macAddressModule: String?, passwordModule: String) {
        tdQMacAddressChanged = macAddressModule
        tdQPasswordChanged = passwordModule
    }

    /**
     * The payload is built by string concatenation of hex text, not addition. For example, spinner
     * 1 gives "8", the litres flag adds "1", and a filtration text "05" makes "8105", which parses
     * to 33029.
     */
    fun generateNewWmValue(onSuccess: (Int, Int, Int) -> Unit, onFailure: () -> Unit) {

        // Position 2 or higher is rejected here, so getMaxFuelLevelValueForWM only ever sees 0 or
        // 1.
        if (maxFuelLevelSelectedSpinner > 1)
            onFailure.invoke()
        else if (fwVersion == null)
            onFailure.invoke()
        else {
            //filtration
            val filtration = getFiltrationValueForWM(
                filtrationIndex = filtrationSelectedSpinner,
                thermalCompensation = thermalCompensation
            )

            //max fuel level
            val maxFuelLevel = getMaxFuelLevelValueForWM(maxFuelLevelSelectedSpinner)

            //conversion to litres flag
            val nonStandardError =
                if (isConversionToLitresEnabled) 1
                else 0

            //total
            val payload = (maxFuelLevel + nonStandardError + filtration).toInt(16)

            // Only firmware 255 with position 1 yields 64999. Otherwise position 1 gives 4095 and
            // position 0 gives 1023, for example fwVersion 10 with position 0 gives 1023.
            val maxValueForTd = (fwVersion != 255 || maxFuelLevelSelectedSpinner != 1)
                .let {
                    if (it) return@let if (maxFuelLevelSelectedSpinner == 1) 4095 else 1023
                    else 64999
                }

            onSuccess(payload, maxValueForTd, filtrationSelectedSpinner)
        }
    }

    /** Main method for set filtration and thermal compensation to payload
     * */
    private fun getFiltrationValueForWM(filtrationIndex: Int, thermalCompensation: Boolean): String {
        // The index goes to hex text, then to a binary string; its first character is then
        // replaced with the thermal-compensation flag, and the result is read back as binary and
        // rendered as hex.
        val filtrationHex = filtrationIndex.toString(16)
        val filtrationBin = filtrationHex.hexStrToBin()

        return filtrationBin
            .let(::StringBuilder)
            .let {
                // This overwrites whatever bit the index had in the leading position, so that
                // position always carries thermal compensation rather than part of the index.
                it.setCharAt(0, if (thermalCompensation) '1' else '0')
                return@let it
            }
            .let(StringBuilder::toString)
            .toInt(2)
            .toString(16)
            .addZeroToStartForU8()
    }

    /**
     * Returns hex digit text that becomes the leading digit of the payload; any unexpected
     * position falls back to "0".
     */
    private fun getMaxFuelLevelValueForWM(maxFuelLevelSpinnerPosition: Int) =
            when (maxFuelLevelSpinnerPosition) {
                0 -> "0"
                1 -> "8"
                else -> "0"
            }

    /**
     * The placeholder text for serialNumber when the response gives none, and the initial value of
     * serialNumber and macAddress.
     */
    private val defaultString = "..."

    var serialNumber = defaultString
    var macAddress = defaultString
    var isOnAutoCalibrateChecked = true
}
