/*
 * Holds the state shown on the TD BLE additional-settings screen and the checks run on user input.
 * updateByAllDataResponse fills most fields from a full device reply, deriving support flags and
 * filtration parts from fwVersion and mode; later update methods change single values after the
 * user edits them. The validate methods never touch state, they only pick which callback to run,
 * and generateNewThermalCompensationState rebuilds a mode value from the filtration parts the last
 * reply left behind, so it needs that reply first.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.screen_content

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
import ru.peltera.config.model.response_ble.td.BleTdAllDataModel

class TdBleAdditionalScreenContent {

    private val defaultString = "..."

    var serialNumber: String = defaultString

    var currentPassword: String? = null

    var progressState: Boolean = false

    var empty: Int? = null
        private set

    var full: Int? = null
        private set

    var communicatedState: Boolean = false
    /**
     * Upper bound of the fuel-level progress; 1023 is kept when the reply has no mode.
     */
    var fuelLevelMaxProgress: Int = 1023

    var encryptionCheckedState: Boolean = false
        private set

    var offThermalCompensationCheckedState: Boolean = false
        private set

    var isConversionLitresEnabled: Boolean = false
        private set

    var fwVersion: Int? = null
        private set
    var firmwareVersionInt: Int? = null

    var isSupportedConversionLitres: Boolean = false
        private set

    var isSupportedBlackBox: Boolean = false
        private set

    var angle: Int? = null
        private set

    var typeSmoothingBinary: String = ""
        private set

    var wmWithOutFiltration: String = ""
        private set

    var passwordState = PasswordManager.PasswordState.NEEDED_CREATE
        set(value) {
            field = value
        }

    fun updateByAllDataResponse(response: BleTdAllDataModel) {
        serialNumber = response.serialNumber.utilToString(defaultString)

        empty = response.empty

        full = response.full

        fwVersion = response.fwVersion
        firmwareVersionInt = response.fwVersion

        // With a null mode both filtration parts become empty strings, which
        // generateNewThermalCompensationState cannot use.
        typeSmoothingBinary = response.mode?.getFiltrationValueBinary() ?: ""

        wmWithOutFiltration = response.mode?.removeFiltrationValue() ?: ""

        isSupportedBlackBox = tdBleSupportLogger(response.fwVersion)

        isSupportedConversionLitres = tdBleSupportConversionToLitres(response.fwVersion)

        isConversionLitresEnabled = tdBleIsConversionLitresEnabled(response.mode)

        encryptionCheckedState = response.encryptionAdvertising ?: false

        // A leading '0' in the filtration bits marks thermal compensation as off;
        // generateNewThermalCompensationState writes the same bit the same way.
        offThermalCompensationCheckedState = typeSmoothingBinary.startsWith("0", true)

        fuelLevelMaxProgress = response.mode?.getMaxLevel(response.fwVersion) ?: 1023

        angle = response.agile
    }

    fun updateAfterChangeFullAndEmpty(full: Int, empty: Int) {
        this.full = full
        this.empty = empty
    }

    fun updateEncryptionState(state: Boolean) {
        encryptionCheckedState = state
    }

    fun updateOffThermalCompensationState(state: Boolean) {
        offThermalCompensationCheckedState = state
    }

    fun validatePassword(password: String, onValid: (String) -> Unit, onInvalid: () -> Unit) {
        val regex = "^(?!0+$)\\d+$".toRegex() // digits only, not all zeros
        // So "0012" passes, while "000", "" and "12a" call onInvalid.
        if (regex.matches(password)) {
            onValid(password)
        } else {
            onInvalid()
        }
    }

    fun validateFullAndEmpty(
        empty: Int?, full: Int?,
        onValid: (Int, Int) -> Unit,
        onInvalid: (Int) -> Unit
    ) {
        // Empty is checked before full, so when both are missing only the empty message is sent;
        // equal values pass, while empty 100 and full 50 gives the ordering error.
        if (empty != null && empty in 1..Int.MAX_VALUE) {
            if (full != null && full in 1..Int.MAX_VALUE) {
                if (empty > full) {
                    onInvalid(R.string.full_must_highter_then_empty)
                } else {
                    onValid(empty, full)
                }
            } else {
                onInvalid(R.string.full_accepts_values_from)
            }
        } else {
            onInvalid(R.string.empty_accepts_values_from)
        }
    }

    /**
     * Needs a non-empty typeSmoothingBinary, else setCharAt throws. For example, bits "1010" with
     * isChecked true become "0010", hex "2", padded by addZeroToStartForU8, then appended to
     * wmWithOutFiltration and the whole text read as hex.
     */
    fun generateNewThermalCompensationState(isChecked: Boolean): Int {
        val builder = StringBuilder(typeSmoothingBinary)
        builder.setCharAt(0, if (isChecked) '0' else '1')
        val binStr = builder.toString()
        val hexStr = binStr.toInt(2).toString(16)

        val thermalCompensationValue = hexStr.addZeroToStartForU8()
        val modeNewValue = "${wmWithOutFiltration}${thermalCompensationValue}"

        return modeNewValue.toInt(16)
    }

}
