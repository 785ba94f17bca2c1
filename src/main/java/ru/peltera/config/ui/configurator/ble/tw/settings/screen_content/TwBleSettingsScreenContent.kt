/*
 * Holds the state of the TW BLE sensor settings screen and updates it from sensor replies and user
 * input. updateAllData fills everything from a full BleRespTwAllData reply, decoding the decimal
 * mode through modeContainer into the max level, filtration and mode checked containers. Narrower
 * update methods refresh only the values a given reply carries. Each level update reruns
 * checkLevelForErrors, which sets haveError and errorStringRes. Checked containers keep the
 * sensor's original value so edits can be detected, and the validation methods report bad input
 * through string resources.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.screen_content

import ru.peltera.config.R
import ru.peltera.config.internal.util.SensorsAutoCalibrateData
import ru.peltera.config.internal.util.autoCalibrateEmpty
import ru.peltera.config.internal.util.autoCalibrateFull
import ru.peltera.config.internal.util.isNeededCalibrate
import ru.peltera.config.model.response_ble.tw.BleRespTwAllData
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.model.sensors.SensorProgressContainer
import ru.peltera.config.model.sensors.SensorTwMode
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import timber.log.Timber

class TwBleSettingsScreenContent : BaseMvpScreenContent() {

    /**
     * Shown or hidden by setProgressState together with the base class progress state.
     */
    val progressContainer = SensorProgressContainer(false)
    var serialNumber: Int? = null //Серийный номер датчика.
    val networkAddressCheckedContainer = SensorParamCheckedContainer<Int?>(null) //Сетевой адрес. Допустимы значения от 0 до 255.
    val modeContainer = SensorTwMode.createEmptyObject() //Режим работы.
    /**
     * Starts at 1023, with filtration at 0, until updateAllData replaces the originals with values
     * decoded from the sensor's mode.
     */
    val maxLevelCheckedContainer = SensorParamCheckedContainer<Int?>(1023) //Максимальный уровень.
    val filtrationValueCheckedContainer = SensorParamCheckedContainer<Int?>(0) // Значение фильтрации.
    val modeCheckedContainer = SensorParamCheckedContainer<SensorTwMode.Mode?>(null) //Режим
    var level: Int = 0 //Текущий уровень.
        private set
    var haveError: Boolean = false
        private set

    var empty: Int? = null //Объем бака пустого.
        private set
    var full: Int? = null //Объем бака полного.
        private set
    var upperLimit: Float? = null //Верхний предел.
        private set
    var lowerLimit: Float? = null  //Нижний предел
        private set
    var temporaryUpper: Float? = null //Значение верхней уставки процесса трекинга
        private set
    var temporaryLower: Float? = null //Значение нижней уставки процесса трекинга
        private set
    var cnt: Int? = null //Загрублённое значение фоновой стабилизации.
        private set
    var isNeededCalibrate = false //Для показа красной метки на уровне по заданным (empty, full, cnt) границам.
        private set
    var autoCalibrateState = true //Автокалибровка. Флаг состояния кнопок автокалибровки.
    var communicatingWithSensorState = false //Флаг состояния идет ли общение с датчиком на данный момент или нет.
        private set
    var errorStringRes: Int? = null
    private var temperature = 0 //Температура, используемая при автокалибровке.
    var isStable: Boolean? = null
        private set

    /**
     * The base state is updated first, then the same flag drives progressContainer.
     */
    override fun setProgressState(state: Boolean, title: Int?) {
        super.setProgressState(state, title)
        if (state) progressContainer.showProgress()
        else progressContainer.hideProgress()
    }

    /**
     * True when any of the three values decoded from the mode differs from its original; network
     * address edits are not counted here.
     */
    fun isModeValuesChanged():Boolean{
        return maxLevelCheckedContainer.isParamChanged ||
                filtrationValueCheckedContainer.isParamChanged ||
                modeCheckedContainer.isParamChanged
    }

    /**
     * The mode fields are copied into the checked containers only after updateFromDecimalMode, so
     * they hold the values decoded from this response. A null level is stored as 0 but passed to
     * checkLevelForErrors as null, which clears any error.
     */
    fun updateAllData(response: BleRespTwAllData) {
        serialNumber = response.serialNumber
        networkAddressCheckedContainer.originalValue = response.networkAddress
        modeContainer.updateFromDecimalMode(response.mode)
        Timber.d(modeContainer.toString())
        maxLevelCheckedContainer.originalValue = modeContainer.maxLevel
        filtrationValueCheckedContainer.originalValue = modeContainer.filtrationValue
        modeCheckedContainer.originalValue = modeContainer.mode

        level = response.level ?: 0
        empty = response.empty
        full = response.full
        upperLimit = response.upperLimit
        lowerLimit = response.lowerLimit
        cnt = response.cnt
        // Recomputed only here, so later calibrate replies that change empty or full leave this
        // flag as it was.
        isNeededCalibrate =
            isNeededCalibrate(response.empty, response.full, response.cnt)
        checkLevelForErrors(response.level, modeContainer.maxLevel)
    }

    /**
     * Periodic refresh that touches only cnt and level; limits, empty, full and mode stay as last
     * loaded.
     */
    fun updateBySettingsAutoUpdateResponse(response: BleRespTwAllData) {
        cnt = response.cnt
        level = response.level ?: 0
        checkLevelForErrors(response.level, modeContainer.maxLevel)
    }

    fun updateStableState(newState:Boolean){
        isStable = newState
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

    fun updateByNetworkAddressChangeResponse(networkAddress: Int) {
        networkAddressCheckedContainer.originalValue = networkAddress
    }

    fun updateByWmValueChangeResponse(wmValue: Int) {
        maxLevelCheckedContainer.originalValue = modeContainer.maxLevel
        filtrationValueCheckedContainer.originalValue = modeContainer.filtrationValue
        modeCheckedContainer.originalValue = modeContainer.mode
    }

    fun setCommunicatingState(state: Boolean){
        communicatingWithSensorState = state
    }

    /**
     * The results are not stored here; they reach the caller only through onSuccess, and a null
     * cnt calls onFailure instead.
     */
    fun generateAutoCalibrate(
        onSuccess:(Int, Int) -> Unit,
        onFailure:() -> Unit
    ){
        val cntFromScreen = cnt
        if(cntFromScreen == null){
            onFailure.invoke()
        }else{
            // Both values are computed from the stored temperature and the current cnt with the
            // TW_BLE data set.
            val autoCalibrateEmpty = autoCalibrateEmpty(temperature, cntFromScreen, SensorsAutoCalibrateData.TW_BLE)
            val autoCalibrateFull = autoCalibrateFull(temperature, cntFromScreen, SensorsAutoCalibrateData.TW_BLE)
            onSuccess.invoke(autoCalibrateEmpty, autoCalibrateFull)
        }
    }

    /**
     * The range is inclusive: 0 and 255 pass, while 256 or null fail.
     */
    fun networkAddressIsValid(networkAddress: Int?): Boolean {
        return networkAddress != null && (0..255).contains(networkAddress)
    }

    /**
     * Checks run in order: a maxLevel of 64999 clears errors whatever the level; otherwise only a
     * level of exactly 6500 or 7000 is an error, mapped to pipe_break or short_circuit. For
     * example, maxLevel 1023 with level 7000 gives short_circuit.
     */
    private fun checkLevelForErrors(newLevel: Int?, maxLevel:Int) {
        if(maxLevel == 64999){
            haveError = false
            errorStringRes = null
        }else if(newLevel != null && (newLevel == 6500 || newLevel == 7000)){
            haveError = true
            errorStringRes = when(newLevel){
                6500 -> R.string.pipe_break
                7000 -> R.string.short_circuit
                else -> {null}
            }
        }else{
            haveError = false
            errorStringRes = null
        }
    }

    /**
     * Stores the confirmed limits without checking them, unlike validateUpperAndLower.
     */
    fun updateScreenContentForUpperAndLower(upper:Float, lower:Float){
        upperLimit = upper
        lowerLimit = lower
    }

    fun updateTemporaryUpperAndLower(tempUpper:Float, tempLower:Float){
        temporaryUpper = tempUpper
        temporaryLower = tempLower
    }

    /**
     * Returns true only when every check passes and reports the first failure through onInvalid.
     * On success the values become the temporary setpoints, not upperLimit and lowerLimit.
     */
    fun validateUpperAndLower(upperLimitValue: Float?, lowerLimitValue: Float?, onInvalid:(Int) -> Unit):Boolean{
        var isValid = false
        if (upperLimitValue == null || lowerLimitValue == null) {
                onInvalid.invoke(R.string.incorrect_value)
        } else if (upperLimitValue <= lowerLimitValue) {
                onInvalid.invoke(R.string.max_must_be_higher_min)
        } else if(upperLimitValue.toString().length - upperLimitValue.toString().indexOf('.') > 3 ||
                    lowerLimitValue.toString().length - lowerLimitValue.toString().indexOf('.') > 3) {
                onInvalid.invoke(R.string.incorrect_value)
        } else if(lowerLimitValue !in 0.0f..19.0f) {
                onInvalid.invoke(R.string.min_output_must_be_within)
        } else if(upperLimitValue !in 1.0f..20.0f) {
                onInvalid.invoke(R.string.max_output_must_be_within)
        } else {
            isValid = true
            temporaryUpper = upperLimitValue
            temporaryLower = lowerLimitValue
            updateTemporaryUpperAndLower(temporaryUpper!!, temporaryLower!!)
        }
        return isValid
    }
}
