/*
 * Stores each edit to the configurable top trigger text and raises the error flag unless the text
 * parses as an integer from 0 to 255.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ConfigurableTriggerTopChangeHandler(
    private val isErrorConfigurableTriggerTop: MutableState<Boolean>,
    private val configurableTriggerTop: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {

    override fun invoke(it: TextFieldValue) {
        // Unlike the angle triggers, 0 passes here, while "256" is flagged.
        isErrorConfigurableTriggerTop.value = it.text.toIntOrNull() !in 0..255
        configurableTriggerTop.value = it
    }
}
