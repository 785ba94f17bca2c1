/*
 * Handles edits to the vertical left rotation field: flags text outside 0..255 as an error, but
 * always stores the edit so the field shows what was typed.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class VerticalLeftRotationChange(
    private val isErrorLeftRotation: MutableState<Boolean>,
    private val leftRotation: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {

    override fun invoke(it: TextFieldValue) {
        val validRange = 0..255
        // Blank or non-numeric text parses to null, which is never in range. Out-of-range text
        // such as "256" is flagged too.
        isErrorLeftRotation.value = it.text.toIntOrNull() !in validRange
        leftRotation.value = it
    }
}
