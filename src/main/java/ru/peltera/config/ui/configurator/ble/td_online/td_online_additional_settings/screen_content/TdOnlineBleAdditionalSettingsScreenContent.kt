/*
 * Holds what the BLE device's additional-settings screen shows, and checks user input before it
 * goes to the device. updateByAllDataResponse fills the fields from a full device-data response.
 * It splits the mode value into a smoothing binary string and the remainder, and derives feature
 * flags and the level limit from the firmware version. The small update methods then patch single
 * fields after later changes. generateNewThermalCompensationState rebuilds a mode value from
 * typeSmoothingBinary and wmWithOutFiltration, so it needs an earlier updateByAllDataResponse.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.screen_content

import android.util.Log
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.util.addZeroToStartForU8
import ru.peltera.config.internal.util.getFiltrationValueBinary
import ru.peltera.config.internal.util.getMaxLevel
import ru.peltera.config.internal.util.removeFiltrationValue
import ru.peltera.config.internal.util.tdBleIsConversionLitresEnabled
import ru.peltera.config.internal.util.tdBleSupportConversionToLitres
import ru.peltera.config.internal.util.tdBleSupportLogger
import ru.peltera.config.internal.util.utilToString
import ru.peltera.config.model.response_ble.td_online.BleTdOnlineDeviceOnlineDataModel

class TdOnlineBleAdditionalSettingsScreenContent {

    // region basic content
    private val defaultString = "..."

    var currentPassword: String? = null
    var serialNumber = defaultString
    var empty: Int? = null
        private set
    var full: Int? = null
        private set
    var fwVersion: Int? = null
        private set

    var firmwareVersionInt: Int? = null

    /**
     * Binary-digit string taken from the device mode; its first character is the
     * thermal-compensation-off flag.
     */
    var typeSmoothingBinary = ""
        private set
    var wmWithOutFiltration = ""
        private set
    var isSupportedBlackBox = false
        private set

    var isSupportedConversionLitres = false
        private set

    var isConversionLitresEnabled = false
        private set

    var offThermalCompensationCheckedState = false
        private set

    var encryptionCheckedState = false
        private set
    /**
     * Default used before any response arrives and whenever the response mode is null.
     */
    var fuelLevelMaxProgress = 1023

    /**
     * Угол установки горизонтальной калибровки
     */
    var angle: Int? = null
        private set

    var engineOn: Int? = null
        private set

    var engineOff: Int? = null
        private set
    // endregion

    // region ui
    var communicatedState = false
    var progressState = false
    var passwordState: PasswordManager.PasswordState = PasswordManager.PasswordState.NEEDED_CREATE
    // endregion

    fun updateByAllDataResponse(response: BleTdOnlineDeviceOnlineDataModel) {
        serialNumber = response.serialNumber.utilToString(defaultString)
        empty = response.empty
        full = response.full
        fwVersion = response.fwVersion
        firmwareVersionInt = response.fwVersion

        // Both parts fall back to an empty string when mode is null.
        typeSmoothingBinary = response.mode?.getFiltrationValueBinary() ?: ""
        wmWithOutFiltration = response.mode?.removeFiltrationValue() ?: ""

        isSupportedBlackBox = tdBleSupportLogger(response.fwVersion)

        isSupportedConversionLitres = tdBleSupportConversionToLitres(response.fwVersion)
        isConversionLitresEnabled = tdBleIsConversionLitresEnabled(response.mode)
        // A leading '1' means compensation is off; the ignoreCase flag does not matter for digits.
        offThermalCompensationCheckedState = typeSmoothingBinary.startsWith("1",true)

        fuelLevelMaxProgress = response.mode?.getMaxLevel(response.fwVersion) ?: 1023

        Log.e("TTT", response.angle.toString())

        angle = response.angle
        engineOn = response.engineOn
        engineOff = response.engineOff
    }

    fun updateAfterChangeFullAndEmpty(full: Int, empty: Int) {
        this.full = full
        this.empty = empty
    }

    fun updateEncryptionState(state: Boolean) {
        this.encryptionCheckedState = state
    }

    fun updateOffThermalCompensationState(state: Boolean) {
        this.offThermalCompensationCheckedState = state
    }

    /**
     * Accepts one or more decimal digits but not an all-zero string: "0012" passes, while "000",
     * "12a" and "" fail.
     */
    fun validatePassword(password: String, onValid: (String) -> Unit, onInvalid: () -> Unit) {
        if ("^(?!0+$)\\d+$".toRegex().matches(password)) {
            onValid.invoke(password)
        } else onInvalid.invoke()
    }

    /**
     * Checks run in order (empty, then full, then their ordering) and only the first failure's
     * string resource is reported. Equal values pass, so empty=5, full=5 is valid, while null or 0
     * fails the range check.
     */
    fun validateFullAndEmpty(empty: Int?, full: Int?, onValid: (empty: Int, full: Int) -> Unit, onInvalid: (Int) -> Unit) {
        if (empty == null || empty !in 1..Int.MAX_VALUE)
            onInvalid(R.string.empty_accepts_values_from)
        else if (full == null || full !in 1..Int.MAX_VALUE)
            onInvalid(R.string.full_accepts_values_from)
        else if (empty > full) onInvalid(R.string.full_must_highter_then_empty)
        else onValid(empty, full)
    }

    /**
     * Sets the first binary digit and converts the string to hex, for example "0101" with
     * isChecked true becomes "1101", then 13, then "d". The hex is padded by addZeroToStartForU8,
     * appended after wmWithOutFiltration and parsed as the new mode. typeSmoothingBinary must be
     * non-empty binary, or setCharAt/toInt throw.
     */
    fun generateNewThermalCompensationState(isChecked: Boolean): Int {
        return StringBuilder(typeSmoothingBinary)
            .also {
                it.setCharAt(0, if (isChecked) '1' else '0')
            }
            .toString()
            .toInt(2)
            .toString(16)
            .addZeroToStartForU8()
            .let { wmWithOutFiltration + it }
            .toInt(16)
    }
}
