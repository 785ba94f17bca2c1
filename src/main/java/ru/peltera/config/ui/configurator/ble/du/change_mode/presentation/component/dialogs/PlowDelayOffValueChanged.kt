package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// Flags the off delay as invalid unless it parses to 0..65535, then stores the new text.
class PlowDelayOffValueChanged(
    private val isErrorDelayOffValue: MutableState<Boolean>,
    private val delayOffValue: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(textFieldValue: TextFieldValue) {
        // toIntOrNull gives null for empty, non-numeric or Int-overflowing text, and null is never
        // in the range, so "" and "65536" both flag an error.
        isErrorDelayOffValue.value = textFieldValue.text.toIntOrNull() !in 0..65535
        delayOffValue.value = textFieldValue
    }
}
