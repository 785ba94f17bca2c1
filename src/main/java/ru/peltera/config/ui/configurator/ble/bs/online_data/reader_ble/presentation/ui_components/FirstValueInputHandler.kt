/*
 * Stores each typed string in the shared Compose state, then forwards it to the input callback.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

internal class FirstValueInputHandler(private val onValueInputChanged: (String) -> Unit, private val firstParamState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        // The state is updated before the callback runs.
        firstParamState.value = value
        onValueInputChanged(value)
    }
}
