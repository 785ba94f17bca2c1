/*
 * Keeps a bottom-trigger text field and its error flag in step on every edit.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class AlertPlowBottomTriggerChange(
    private val isErrorBottomTrigger: MutableState<Boolean>,
    private val bottomTrigger: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // Text that is not an integer, or falls outside 1..179 (for example 0 or 180), sets the
        // error flag.
        isErrorBottomTrigger.value = !(it.text.toIntOrNull()
            ?.let { value -> value in 1..179 } ?: false)
        bottomTrigger.value = it
    }
}
