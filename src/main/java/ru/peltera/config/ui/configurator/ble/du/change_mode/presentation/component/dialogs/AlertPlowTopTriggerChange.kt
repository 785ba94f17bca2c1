/*
 * Keeps a top-trigger text field and its error flag in step on every edit.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class AlertPlowTopTriggerChange(
    private val isErrorTopTrigger: MutableState<Boolean>,
    private val topTrigger: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // Text that is not an integer, or falls outside 1..179 (for example 0 or 180), sets the
        // error flag.
        isErrorTopTrigger.value = !(it.text.toIntOrNull()
            ?.let { value -> value in 1..179 } ?: false)
        topTrigger.value = it
    }
}
