/*
 * Holds the state of the sensor's additional-settings screen: values read from the device's
 * all-data response, the user's pending baudrate and parity-bit choices, the password state, and
 * two validators that report their results through callbacks. updateByAllDataResponse fills the
 * read-only fields and sets each checked container's original value. The saveNew* calls then
 * record the user's selections, and the check and changed flags are read back from the containers.
 * Later calls such as updateAfterChangeFullAndEmpty and updateEncryptionState overwrite single
 * fields in place without reloading all data.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.screen_content

import androidx.annotation.StringRes
import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.response_ble.tw.BleRespTwAllData
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.model.sensors.SensorTwMode
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class TwBleAdditionalScreenContent : BaseMvpScreenContent() {
    //Raw value decimal baudrate code, forwarding in function after user was choose him
    private val _baudrate = SensorParamCheckedContainer<Int?>(null)
    val currentBaudrate: Int?
        get() = _baudrate.currentValue
    val isBaudrateCheckVisible: Boolean
        get() = _baudrate.checkedVisible
    val isBaudrateCheckState: Boolean
        get() = _baudrate.checkedState
    val isBaudrateChanged: Boolean
        get() = _baudrate.isParamChanged

    //User choosen parity bit value, forwarding in function after user was choose him
    private val _parityBit = SensorParamCheckedContainer<String?>(null)
    val currentParityBit: String?
        get() = _parityBit.currentValue
    val isParityBitCheckVisible: Boolean
        get() = _parityBit.checkedVisible
    val isParityBitCheckState: Boolean
        get() = _parityBit.checkedState
    val isParityBitChanged: Boolean
        get() = _parityBit.isParamChanged

    //Designates changes in encryption advertising state on user side
    var encryptionAdvertising: Boolean? = null
        private set
    var isGroupBaudrateVisible: Boolean = false
        private set
    var isGroupParityBitVisible: Boolean = false
        private set

    //Assigned from data, received from the sensor in all data response
    var serialNumber: Int? = null
    var baudrate: Int? = null
        private set
    var parityBit: String? = null
        private set
    var fwVersion: Int? = null
        private set
    var empty: Int? = null
        private set
    var full: Int? = null
        private set
    val modeContainer: SensorTwMode = SensorTwMode.createEmptyObject()

    var currentPassword: String? = null

    var passwordState: PasswordManager.PasswordState = PasswordManager.PasswordState.NEEDED_CREATE

    /**
     * Copies the response into the plain fields and also seeds the baudrate and parity containers'
     * original values, leaving their current values as they were. The baudrate group is shown only
     * when a baudrate was reported. The parity group is hidden for both null and an empty string,
     * so a response with parityBit "" hides it.
     */
    fun updateByAllDataResponse(response: BleRespTwAllData) {
        serialNumber = response.serialNumber
        empty = response.empty
        full = response.full
        fwVersion = response.fwVersion
        encryptionAdvertising = response.encryptionAdvertising
        // The mode arrives as a decimal value and is unpacked into the shared modeContainer
        // instead of being replaced, so its reference stays the same.
        modeContainer.updateFromDecimalMode(response.mode)
        baudrate = response.baudrate
        parityBit = response.parityBit
        _baudrate.originalValue = response.baudrate
        _parityBit.originalValue = response.parityBit
        isGroupBaudrateVisible = response.baudrate != null
        isGroupParityBitVisible = !response.parityBit.isNullOrEmpty()
    }

    /**
     * Sets only the container's original value; the public baudrate field is not touched.
     */
    fun saveOriginalBaudrate(baudrate: Int) {
        _baudrate.originalValue = baudrate
    }

    fun saveNewBaudrate(baudrate: Int?) {
        _baudrate.currentValue = baudrate
    }

    /**
     * Despite its name, this sets the original parity value, not the user's pending choice;
     * saveNewParityBit sets that.
     */
    fun saveParityBit(parityBit: String) {
        _parityBit.originalValue = parityBit
    }

    fun saveNewParityBit(parityBit: String?) {
        _parityBit.currentValue = parityBit
    }

    fun updateAfterChangeFullAndEmpty(full: Int, empty: Int) {
        this.full = full
        this.empty = empty
    }

    fun updateThermalCompensationState(state: Boolean) {
        modeContainer.setThermalCompensationState(state)
    }

    fun updateEncryptionState(state: Boolean) {
        encryptionAdvertising = state
    }

    // Accepts digits only, but not a value made of zeros alone
    fun validatePassword(
        password: String,
        onValid: (validPassword: String) -> Unit,
        onInvalid: () -> Unit
    ) {
        // The empty string fails because at least one digit is required; "0012" passes, while
        // "000" and "12a" fail.
        if (Regex("^(?!0+\$)\\d+\$").matches(password)) {
            onValid(password)
        } else onInvalid()
    }

    fun validateFullAndEmpty(
        empty: Int?,
        full: Int?,
        onValid: (empty: Int, full: Int) -> Unit,
        onInvalid: (errorRes: Int) -> Unit
    ) {
        // The 1..Int.MAX_VALUE range rejects zero and negatives, so -3 or 0 count as invalid, the
        // same as null.
        val emptyInvalid = empty == null || empty !in 1..Int.MAX_VALUE
        val fullInvalid = full == null || full !in 1..Int.MAX_VALUE

        // Only the first failing check is reported: if both values are invalid, only the empty
        // message is sent. The non-null assertions rely on the two earlier branches having already
        // excluded null. Equal values pass, since only empty > full is rejected; for example empty
        // 10 and full 5 gives the ordering error.
        when {
            emptyInvalid -> onInvalid(R.string.empty_accepts_values_from)
            fullInvalid -> onInvalid(R.string.full_accepts_values_from)
            empty!! > full!! -> onInvalid(R.string.full_must_highter_then_empty)
            else -> onValid(empty, full)
        }
    }
}
