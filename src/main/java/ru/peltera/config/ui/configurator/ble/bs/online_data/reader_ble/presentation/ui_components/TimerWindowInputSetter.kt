/*
 * Adapts a Compose text state into a (String) -> Unit callback that stores each edited string for
 * the timer window input.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

private class TimerWindowInputSetter(
    private val textInputSetTimerWindow: MutableState<String>
) : (String) -> Unit {

    override fun invoke(value: String) {
        // The raw text is stored unparsed, so empty or non-numeric input is kept as is.
        textInputSetTimerWindow.value = value
    }

}
