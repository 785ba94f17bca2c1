/*
 * Keeps the mutable state behind the TD-600 USB settings screen. updateAllDataResponse takes a
 * full sensor reading, records the original parameter values and holds the mode and filtration
 * containers. It then passes the level data to updateEmptyFullCnt, which feeds the calibration and
 * stability states. The saveNew setters write edits into both the held containers and the checked
 * parameters, so generateNewWmValue encodes them. updateAfterNewWmResponse then promotes the
 * current values to originals.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.screen_content

import ru.peltera.config.internal.util.SensorsAutoCalibrateData
import ru.peltera.config.internal.util.autoCalibrateEmpty
import ru.peltera.config.internal.util.autoCalibrateFull
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.model.sensors.SensorTd600UsbAllDataResponse
import ru.peltera.config.model.sensors.SensorTd600UsbFiltrationContainer
import ru.peltera.config.model.sensors.SensorTd600UsbModeContainer
import ru.peltera.config.model.sensors.SensorTdCalibrateState
import ru.peltera.config.model.sensors.SensorTdStableAndErrorState
import ru.peltera.config.model.sensors.SensorTdUsbMode
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

internal class Td600UsbSettingsScreenModelImpl : BaseMvpScreenContent(), Td600UsbSettingsScreenModel {

    // ======== PRIVATE ========

    private var temperature: Int = 0

    // ======== REAL TIME DATA ========

    private var _filtrationContainer: SensorTd600UsbFiltrationContainer? = null

    /**
     * Set only by updateAllDataResponse. Both this and the filtration container must be non-null
     * before generateNewWmValue can return a string.
     */
    private var _modeContainer: SensorTd600UsbModeContainer? = null

    /**
     * Overwritten by every updateEmptyFullCnt call and also by the explicit saveEmptyValue and
     * saveFullValue setters.
     */
    override var empty: Long? = null
        private set

    override var full: Long? = null
        private set

    override var cnt: Int? = null
        private set

    // ======== MVI STATES ========

    override var communicatingWithSensorState: Boolean = false
        private set

    override val networkAddress: SensorParamCheckedContainer<Int?> =
        SensorParamCheckedContainer(null)

    override val rs232FrequencyOfIssue: SensorParamCheckedContainer<Int?> =
        SensorParamCheckedContainer(null)

    override val maxLevel: SensorParamCheckedContainer<Int?> =
        SensorParamCheckedContainer(null)

    override val mode: SensorParamCheckedContainer<SensorTdUsbMode?> =
        SensorParamCheckedContainer(null)

    override val filtrationType: SensorParamCheckedContainer<Int?> =
        SensorParamCheckedContainer(null)

    override val filtrationValue: SensorParamCheckedContainer<Int?> =
        SensorParamCheckedContainer(null)

    /**
     * Starts as true, so auto calibration stays on until setAutoCalibrateState(false) is called.
     */
    override var autoCalibrateState: Boolean = true
        private set

    override val calibrateState = SensorTdCalibrateState()

    override val stableAndErrorState = SensorTdStableAndErrorState()

    // ======== FUN ========

    fun setCommunicatingState(state: Boolean) {
        communicatingWithSensorState = state
    }

    fun setAutoCalibrateState(state: Boolean) {
        autoCalibrateState = state
    }

    fun saveOriginalNetworkAddress(networkAddress: Int) {
        this.networkAddress.originalValue = networkAddress
    }

    fun saveNewNetworkAddress(networkAddress: Int?) {
        this.networkAddress.currentValue = networkAddress
    }

    fun saveNewRs232FrequencyOfIssue(frequency: Int?) {
        rs232FrequencyOfIssue.currentValue = frequency
    }

    fun saveOriginalRs232FrequencyOfIssue(frequency: Int) {
        rs232FrequencyOfIssue.originalValue = frequency
    }

    /**
     * Before any full reading the mode container is null. In that case only the checked parameter
     * changes, and generateNewWmValue keeps returning null.
     */
    fun saveNewMaxLevel(maxLevel: Int) {
        _modeContainer?.maxLevel = maxLevel
        this.maxLevel.currentValue = maxLevel
    }

    fun saveNewMode(mode: SensorTdUsbMode) {
        _modeContainer?.mode = mode
        this.mode.currentValue = mode
    }

    /**
     * Mirrors saveNewMaxLevel, but writes into the filtration container that the WM value later
     * reads.
     */
    fun saveNewFiltrationType(filtrationType: Int) {
        _filtrationContainer?.filtrationType = filtrationType
        this.filtrationType.currentValue = filtrationType
    }

    fun saveNewFiltrationValue(filtrationValue: Int) {
        _filtrationContainer?.filtrationValue = filtrationValue
        this.filtrationValue.currentValue = filtrationValue
    }

    /**
     * Changes only the exposed empty value. calibrateState keeps what the last updateEmptyFullCnt
     * passed it until the next such call.
     */
    fun saveEmptyValue(newEmptyValue: Long) {
        empty = newEmptyValue
    }

    fun saveFullValue(newFullValue: Long) {
        full = newFullValue
    }

    fun saveStableState(newState: Boolean) {
        stableAndErrorState.updateStableState(newState)
    }

    fun updateAllDataResponse(
        networkAddress: Int,
        response: SensorTd600UsbAllDataResponse,
    ) {
        saveOriginalNetworkAddress(networkAddress)

        // Stores a reference to the response's container, so later saveNew edits mutate that same
        // object.
        _modeContainer = response.modeContainer
        maxLevel.originalValue = response.modeContainer.maxLevel
        mode.originalValue = response.modeContainer.mode

        _filtrationContainer = response.filtrationContainer
        // Any nonzero type becomes 1, so a reported 3 is stored as original 1. The held container
        // still carries the raw type, and filtrationValue keeps its raw number.
        filtrationType.originalValue =
            if (response.filtrationContainer.filtrationType == 0)
                0
            else
                1
        filtrationValue.originalValue = response.filtrationContainer.filtrationValue

        // Uses currentLevel as cnt and the mode container's maxLevel as the scale for the level.
        updateEmptyFullCnt(
            temperature = response.temperature,
            level = response.level,
            maxLevel = response.modeContainer.maxLevel,
            cnt = response.currentLevel,
            empty = response.empty,
            full = response.full,
        )
    }

    /**
     * Stores the readings and the temperature before the state updates, so that
     * generateAutoCalibrateEmpty and generateAutoCalibrateFull use the latest values.
     */
    fun updateEmptyFullCnt(
        temperature: Int,
        level: Int,
        maxLevel: Int,
        cnt: Int,
        empty: Long,
        full: Long,
    ) {
        this.empty = empty
        this.full = full
        this.cnt = cnt

        this.temperature = temperature

        calibrateState.update(
            empty = empty,
            full = full,
            cnt = cnt,
        )

        stableAndErrorState.updateLevel(
            newLevel = level,
            maxLevel = maxLevel,
        )
    }

    /**
     * Covers only the four parameters encoded in the WM value. networkAddress and
     * rs232FrequencyOfIssue keep their own originals and are checked separately.
     */
    fun updateAfterNewWmResponse() {
        maxLevel.makeCurrentValueAsOriginal()
        filtrationType.makeCurrentValueAsOriginal()
        filtrationValue.makeCurrentValueAsOriginal()
        mode.makeCurrentValueAsOriginal()
    }

    /**
     * Returns true if any of the four WM parameters reports a change. The || chain stops at the
     * first changed one.
     */
    fun isWmParamsChanged(): Boolean =
        maxLevel.isParamChanged
            || filtrationType.isParamChanged
            || filtrationValue.isParamChanged
            || mode.isParamChanged

    fun isNetworkAddressChanged(): Boolean =
        networkAddress.isParamChanged

    fun isRs232FrequencyChanged(): Boolean =
        rs232FrequencyOfIssue.isParamChanged

    /**
     * Uses the temperature from the last updateEmptyFullCnt, which is 0 before any reading. Falls
     * back to cnt 1 while cnt is still null.
     */
    fun generateAutoCalibrateEmpty(): Long =
        autoCalibrateEmpty(
            temperature = temperature,
            cnt = cnt ?: 1,
            calibrateData = SensorsAutoCalibrateData.TD_600,
        ).toLong()

    /**
     * Same inputs and fallbacks as generateAutoCalibrateEmpty, but computes the full-tank value.
     */
    fun generateAutoCalibrateFull(): Long =
        autoCalibrateFull(
            temperature = temperature,
            cnt = cnt ?: 1,
            calibrateData = SensorsAutoCalibrateData.TD_600,
        ).toLong()

    /**
     * Returns null until updateAllDataResponse has set both containers. After that, the mode
     * container builds the 16-bit hex string from its own fields plus the filtration hex.
     */
    fun generateNewWmValue(): String? {
        val modeContainer = _modeContainer ?: return null
        val filtrationContainer = _filtrationContainer ?: return null

        return modeContainer.generateWmValueHex16(
            filtrationInHex = filtrationContainer.generateFiltrationInHex()
        )
    }

    /**
     * Accepts 1 through 65535 inclusive, so 0 and 65536 fail while 1 and 65535 pass.
     */
    fun validateRs232FrequencyOfIssue(frequency: Int): Boolean =
        frequency in 1..65535
}
