/*
 * Mutable screen state, filled by updateByAllDataResponse from a sensor's full data response and
 * then changed through its set and save methods. The mode and filtration containers from that
 * response are kept privately. The two checked flags are read from the filtration container, and
 * generateNewWmValue combines both containers into a new hex value. Until a response arrives, the
 * flags fall back to defaults and saves to the filtration container are dropped. The validators
 * return a string resource id for the first error found, or null when the input passes.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.screen_content

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.model.sensors.SensorTd600UsbAllDataResponse
import ru.peltera.config.model.sensors.SensorTd600UsbFiltrationContainer
import ru.peltera.config.model.sensors.SensorTd600UsbModeContainer
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import timber.log.Timber

class Td600UsbAdditionalScreenModelImpl:
    BaseMvpScreenContent(),
    Td600UsbAdditionalScreenModel
{

    private var _modeContainer: SensorTd600UsbModeContainer? = null
    private var _filtrationContainer: SensorTd600UsbFiltrationContainer? = null

    // Lazy, so each container is created once on first access with a null value; afterwards
    // updateByAllDataResponse only replaces its originalValue.
    override val full: SensorParamCheckedContainer<Long?> by lazy { SensorParamCheckedContainer<Long?>(null) }
    override val empty: SensorParamCheckedContainer<Long?> by lazy { SensorParamCheckedContainer<Long?>(null) }
    override var passwordState: PasswordManager.PasswordState = PasswordManager.PasswordState.NEEDED_CREATE
        private set
    override var communicatingWithSensorState: Boolean = false
        private set
    override var currentPassword: String? = null
        private set

    // True until a response supplies a filtration container; after that it follows what the
    // container reports.
    override val isThermalCompensationCheckedState : Boolean
        get() = if (_filtrationContainer != null) _filtrationContainer!!.isThermalCompensationEnable() else true

    override val transmitAngleCheckedState : Boolean
        get() = if (_filtrationContainer != null) _filtrationContainer!!.isTransmitAngle else false


    fun setCommunicatingState(state: Boolean){
        communicatingWithSensorState = state
    }

    fun savePasswordState(state: PasswordManager.PasswordState){
        passwordState = state
    }

    fun saveCurrentPassword(password: String?){
        currentPassword = password
    }

    fun savePasswordState(state: PasswordManager.PasswordState, password: String?){
        passwordState = state
        currentPassword = password
    }

    fun saveThermalCompensationEnabled(isEnabled: Boolean){
        // Safe call: before the first response this change is silently lost, so the flag getter
        // keeps returning its default.
        _filtrationContainer?.setThermalCompensationEnabled(isEnabled)
    }

    fun saveTransmitAngleState(isTransmitAngle: Boolean){
        _filtrationContainer?.isTransmitAngle = isTransmitAngle
    }

    // The filtration container is replaced by the one in the response, so flags saved into the
    // earlier container are no longer read.
    fun updateByAllDataResponse(response: SensorTd600UsbAllDataResponse){
        empty.originalValue = response.empty
        full.originalValue = response.full
        _modeContainer = response.modeContainer
        _filtrationContainer = response.filtrationContainer
    }

    // Returns null until a response has set both containers. Otherwise the filtration part is
    // encoded first and passed to the mode container, which builds the final hex string.
    fun generateNewWmValue(): String?{
        if (_modeContainer == null || _filtrationContainer == null) {
            return null
        }
        Timber.d("mode=$_modeContainer")
        Timber.d("filtration=$_filtrationContainer")
        return _modeContainer!!.generateWmValueHex16(_filtrationContainer!!.generateFiltrationInHex())
    }

    // Returns the same range error for blank text, text that does not parse as an Int, and zero;
    // otherwise null. For example "2147483648" fails because it exceeds Int, and "0" parses but is
    // rejected.
    fun validatePassword(password: String?): Int?{
        return when{
            password.isNullOrBlank() -> R.string.password_accepts_values_from_1_to_2000000000
            !( (password == null) || (password?.toIntOrNull() != null) ) -> R.string.password_accepts_values_from_1_to_2000000000
            (password?.toIntOrNull() != null) && !( password?.toIntOrNull() != 0 ) -> R.string.password_accepts_values_from_1_to_2000000000
            else -> null
        }
    }

    // Checks in order: both present, full not below empty, then empty and then full within
    // 1..Int.MAX_VALUE. For example full=5, empty=10 gives the ordering error before any range
    // check, full=10, empty=0 gives the empty range error, and equal values pass.
    fun validateFullAndEmpty(full: Long?, empty: Long?): Int?{
        return  when{

            (full == null || empty == null) -> R.string.enter_value

            else -> when {

                full < empty -> R.string.full_must_highter_then_empty

                else -> when {

                    (empty !in 1..Int.MAX_VALUE) -> R.string.empty_accepts_values_from

                    else -> when {

                        (full !in 1..Int.MAX_VALUE) -> R.string.full_accepts_values_from

                        else -> null
                    }
                }
            }
        }
    }


}
