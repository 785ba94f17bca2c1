/*
 * Stores each edit to the bottom trigger text and raises the error flag unless the text parses as
 * an integer from 1 to 179.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class BottomTriggerChangeHandler(
    private val isErrorBottomTrigger: MutableState<Boolean>,
    private val bottomTrigger: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {

    override fun invoke(it: TextFieldValue) {
        // Blank or non-numeric text parses to null, which is outside the range, so "" and "abc"
        // are flagged.
        isErrorBottomTrigger.value = it.text.toIntOrNull() !in 1..179
        bottomTrigger.value = it
    }
}
