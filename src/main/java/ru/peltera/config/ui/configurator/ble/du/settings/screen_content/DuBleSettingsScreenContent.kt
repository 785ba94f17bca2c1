/*
 * Holds the state of the BLE settings screen for a ДУ sensor: the values read from the device, the
 * check-box flags, which field groups are shown, and a loading flag. updateByAllDataResponse
 * copies a BleDUAllData reply into the stored values. It then calls changeMode, which sets the
 * mode code, the mode enum and the group visibility, and finally points the mode adapter at the
 * same mode. The filtration level lives in a SensorParamCheckedContainer that keeps an original
 * and a current value, and its check flags and changed state are read from it. addRequestLoading
 * and removeRequestLoading are meant to be called in pairs so that isLoading can return to false.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.screen_content

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.model.response_ble.du.BleDUAllData
import ru.peltera.config.model.sensors.DuMode
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.configurator.usb.du_180.settings.adapter.DuSettingsModeAdapter

class DuBleSettingsScreenContent {

    var isLoading = true

    /**
     * Mode code last stored by changeMode; it is -1 before any reply and when the reply carries no
     * mode.
     */
    var modeValueOrig = -1

    /**
     * originalValue comes from the device and currentValue from user input; the container derives
     * the check flags and isParamChanged from the two.
     */
    private val _levelFiltration = SensorParamCheckedContainer<Int?>(null)

    /**
     * Each Orig field holds the value read from the device, with -1 when the reply leaves it null.
     */
    var topAngleValueOrig = -1

    var bottomAngleValueOrig = -1

    var deltaValueOrig = -1

    var inclusionDelayValueOrig = -1

    var shutDownDelayValueOrig = -1


    // Кол-во запущенных запросов к ДУ
    private var requestCount = 0

    /** Окно настроек чекбоксы */

    var isCommunicationWithSensor = false

    val isLevelFiltrationCheckVisible: Boolean
        get() = _levelFiltration.checkedVisible

    val isLevelFiltrationCheckState: Boolean
        get() = _levelFiltration.checkedState

    var isTopAngleCheckVisible = false
    var isTopAngleCheckState = false

    var isBottomAngleCheckVisible = false
    var isBottomAngleCheckState = false

    var isDeltaCheckVisible = false
    var isDeltaCheckState = false

    var isInclusionDelayCheckVisible = false
    var isInclusionDelayCheckState = false

    var isShutDownDelayCheckVisible = false
    var isShutDownDelayCheckState = false

    val isLevelFiltrationChanged: Boolean
        get() = _levelFiltration.isParamChanged

    // адаптер выбора режима
    val modeAdapter: DuSettingsModeAdapter by lazy {
        DuSettingsModeAdapter(
            *arrayOf(
                DuMode(DuMode.Name.INACTION, R.string.du_mode_inaction, R.drawable.du_mode_transportation, 0, false, false),
                DuMode(
                    DuMode.Name.AXIS_ROTATION_OF_THE_BODY,
                    R.string.du_mode_axis_rotation_of_the_body,
                    getThemedResource(R.raw.du_ble_white_2, R.raw.du_rotation_horizontal), 4, true, false
                ),
                DuMode(
                    DuMode.Name.AXIS_ROTATION_PERPENDICULAR,
                    R.string.du_mode_axis_rotation_perpendecular,
                    getThemedResource(R.raw.du_ble_white_1, R.raw.du_rotation_vertical), 5, true, false
                ),
                DuMode(DuMode.Name.DU, R.string.du_mode_du, R.drawable.du_mode_samosval, 6, false, false),
                DuMode(DuMode.Name.LADLE, R.string.du_mode_ladle, R.drawable.du_mode_ladle, 9, false, false),
                DuMode(DuMode.Name.OTVAL, R.string.du_mode_otval, R.drawable.du_mode_otval, 10, false, false)
            )
        )
    }

    // видимость группы фильтрации
    var isGroupLevelFiltrationVisible = false
        /**
         * Like the other group flags and the write button flag, this only changes inside
         * changeMode.
         */
        private set

    // видимость группы углов
    var isGroupTopBottomAngleVisible = false

    // видимость группы дельты дозирования
    var isGroupDeltaVisible = false

    // видимость группы задержек дозирования
    var isDelayGroupVisible = false

    // видимость кнопки записи параметров в ДУ
    var isBtnWriteParametersVisibility = false

    // текущий режим ДУ
    var duModeEnum: DuMode.Name? = null
        private set

    /**
     * A null numeric field becomes -1. A null mode becomes -1, which getDuModeNameForAdapter maps
     * to OTVAL.
     */
    fun updateByAllDataResponse(duAllData: BleDUAllData) {
        topAngleValueOrig    = duAllData.topAngle           ?: -1 // верхнним
        bottomAngleValueOrig = duAllData.bottomAngle        ?: -1 // нижним
        deltaValueOrig       = duAllData.bottomAngle        ?: -1 // нижним
        inclusionDelayValueOrig = duAllData.inclusionDelay     ?: -1
        shutDownDelayValueOrig  = duAllData.shutDownDelay      ?: -1

        // The original filtration value may be null here, unlike in saveOriginalLevelFiltration.
        _levelFiltration.originalValue = duAllData.levelFiltration

        // Режим
        changeMode(duAllData.mode ?: -1)
        // Runs after changeMode so the adapter uses the code that changeMode has just stored.
        modeAdapter.changeCurrentMode(getDuModeNameForAdapter(modeValueOrig))
    }

    fun getCurrentLevelFiltration() = _levelFiltration.currentValue

    fun saveOriginalLevelFiltration(levelFiltration: Int) {
        _levelFiltration.originalValue = levelFiltration
    }

    fun saveNewLevelFiltration(levelFiltration: Int?) {
        _levelFiltration.currentValue = levelFiltration
    }

    /**
     * Reverse of getDuModeNameForAdapter for the six listed modes; a null name gives -1.
     */
    fun getDuModeNameAsInt(modeName: DuMode.Name?) = when (modeName) {
        DuMode.Name.INACTION -> 0
        DuMode.Name.AXIS_ROTATION_OF_THE_BODY -> 4
        DuMode.Name.AXIS_ROTATION_PERPENDICULAR -> 5
        DuMode.Name.DU -> 6
        DuMode.Name.LADLE -> 9
        DuMode.Name.OTVAL -> 10
        else -> -1
    }

    /**
     * Every code other than 0, 4, 5, 6 and 9 falls to OTVAL, so 10, -1 and 7 all select the same
     * mode.
     */
    private fun getDuModeNameForAdapter(mode: Int?) = when (mode) {
        0 -> DuMode.Name.INACTION
        4 -> DuMode.Name.AXIS_ROTATION_OF_THE_BODY
        5 -> DuMode.Name.AXIS_ROTATION_PERPENDICULAR
        6 -> DuMode.Name.DU
        9 -> DuMode.Name.LADLE
        else -> DuMode.Name.OTVAL
    }

    /**
     * Only moves the adapter selection; the stored mode code and the group visibility stay
     * unchanged.
     */
    fun changeAdapterCurrentMode(mode: Int) {
        modeAdapter.changeCurrentMode(getDuModeNameForAdapter(mode))
    }

    /**
     * Example: code 9 maps to LADLE, which shows the filtration, delta and delay groups and the
     * write button but hides the angle group.
     */
    fun changeMode(mode: Int) {
        modeValueOrig = mode

        val duModeNameForAdapter = getDuModeNameForAdapter(mode)
        duModeEnum = duModeNameForAdapter

        when (duModeNameForAdapter) {
            // These modes have no editable parameters, so every group and the write button are
            // hidden.
            DuMode.Name.INACTION, DuMode.Name.AXIS_ROTATION_OF_THE_BODY, DuMode.Name.AXIS_ROTATION_PERPENDICULAR -> {
                isGroupLevelFiltrationVisible = false
                isGroupTopBottomAngleVisible = false
                isGroupDeltaVisible = false
                isDelayGroupVisible = false
                isBtnWriteParametersVisibility = false
            }
            DuMode.Name.DU -> {
                isGroupLevelFiltrationVisible = true
                isGroupTopBottomAngleVisible = true
                isGroupDeltaVisible = false
                isDelayGroupVisible = false
                isBtnWriteParametersVisibility = true
            }
            DuMode.Name.LADLE -> {
                isGroupLevelFiltrationVisible = true
                isGroupTopBottomAngleVisible = false
                isGroupDeltaVisible = true
                isDelayGroupVisible = true
                isBtnWriteParametersVisibility = true
            }
            DuMode.Name.OTVAL -> {
                isGroupLevelFiltrationVisible = true
                isGroupTopBottomAngleVisible = true
                isGroupDeltaVisible = false
                isDelayGroupVisible = true
                isBtnWriteParametersVisibility = true
            }
            else -> Unit
        }
    }

    /**
     * Each started request raises the counter, and isLoading stays true until the matching
     * removeRequestLoading calls bring it back to zero.
     */
    fun addRequestLoading() {
        requestCount++
        changeLoadingStatus()
    }

    fun removeRequestLoading() {
        requestCount--
        changeLoadingStatus()
    }

    private fun changeLoadingStatus() {
        // Any count other than zero keeps isLoading true.
        isLoading = !(requestCount == 0)
    }

    // тема 2 - ночная
    private fun getThemedResource(resDay: Int, resNight: Int): Int {
        // Every theme value other than 2 returns the day resource.
        return if (App.getInstance().appTheme == 2) {
            resNight
        } else {
            resDay
        }
    }
}
