/*
 * Stores each edit to the top trigger text and raises the error flag unless the text parses as an
 * integer from 1 to 179, the same rule as the bottom trigger.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TopTriggerChangeHandler(
    private val isErrorTopTrigger: MutableState<Boolean>,
    private val topTrigger: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {

    override fun invoke(it: TextFieldValue) {
        isErrorTopTrigger.value = it.text.toIntOrNull() !in 1..179
        topTrigger.value = it
    }
}
