/*
 * Turns the dialog's entered text into a DuBleDataMode.Plow for onClick, but only after checking
 * every error flag. The flags are written by change handlers such as
 * PlowConfigurableTriggerTopChanged and PlowDelayOffValueChanged, which set the flag before
 * storing the text. modeData and firmware are copied from currentMode.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode

// Builds the new plow mode from the entered values, only when no field is flagged as invalid.
class PlowConfirmClick(
    private val onClick: (DuBleDataMode.Plow) -> Unit,
    private val currentMode: DuBleDataMode.Plow,
    private val isErrorTopTrigger: MutableState<Boolean>,
    private val isErrorBottomTrigger: MutableState<Boolean>,
    private val isErrorDelayOffValue: MutableState<Boolean>,
    private val isErrorDelayOnValue: MutableState<Boolean>,
    private val isErrorConfigurableTriggerTop: MutableState<Boolean>,
    private val filtrationLevel: MutableState<Int>,
    private val topTrigger: MutableState<TextFieldValue>,
    private val bottomTrigger: MutableState<TextFieldValue>,
    private val delayOffValue: MutableState<TextFieldValue>,
    private val delayOnValue: MutableState<TextFieldValue>,
    private val configurableTriggerTop: MutableState<TextFieldValue>
) : Function0<Unit> {
    /**
     * Any single true flag ends the call without sending anything, so the order of these checks
     * does not matter.
     */
    override fun invoke() {
        if (isErrorTopTrigger.value) return
        if (isErrorBottomTrigger.value) return
        if (isErrorDelayOffValue.value) return
        if (isErrorDelayOnValue.value) return
        if (isErrorConfigurableTriggerTop.value) return
        // toInt throws on text that is not a number, so this relies on the flags: text "abc" gives
        // toIntOrNull null, which is not in 0..255, so the flag is true and the call returned
        // earlier.
        onClick(
            DuBleDataMode.Plow(
                filtrationLevel.value,
                topTrigger.value.text.toInt(),
                bottomTrigger.value.text.toInt(),
                delayOffValue.value.text.toInt(),
                delayOnValue.value.text.toInt(),
                configurableTriggerTop.value.text.toInt(),
                0,
                currentMode.modeData,
                currentMode.firmware
            )
        )
    }
}
