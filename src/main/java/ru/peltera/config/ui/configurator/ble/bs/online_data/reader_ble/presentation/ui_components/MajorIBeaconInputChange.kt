/*
 * Handles text input by first writing it into a shared Compose state, so readers of that state
 * recompose, then forwarding the stored value to a callback.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

internal class MajorIBeaconInputChange(
    private val onValueInputChangedMajor: (String) -> Unit,
    private val majorIBeaconState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        majorIBeaconState.value = text
        onValueInputChangedMajor(majorIBeaconState.value.toString())
    }
}
