/*
 * Handles edits to the right rotation field: flags text outside 1..255 as an error, but always
 * stores the edit so the field shows what was typed.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class HorizontalRightRotationChange(
    private val isErrorRightRotation: MutableState<Boolean>,
    private val rightRotation: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {

    override fun invoke(it: TextFieldValue) {
        // Unlike left rotation, zero is rejected here: "0" sets the error flag and "1" clears it.
        val validRange = 1..255
        isErrorRightRotation.value = it.text.toIntOrNull() !in validRange
        rightRotation.value = it
    }
}
