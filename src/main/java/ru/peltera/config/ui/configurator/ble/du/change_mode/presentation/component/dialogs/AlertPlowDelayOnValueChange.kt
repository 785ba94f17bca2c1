/*
 * Keeps a delay-on text field and its error flag in step on every edit.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class AlertPlowDelayOnValueChange(
    private val isErrorDelayOnValue: MutableState<Boolean>,
    private val delayOnValue: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // Text that is not an integer, or falls outside 0..65535 (for example -1 or 65536), sets
        // the error flag.
        isErrorDelayOnValue.value = !(it.text.toIntOrNull()
            ?.let { value -> value in 0..65535 } ?: false)
        delayOnValue.value = it
    }
}
