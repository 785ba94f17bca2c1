/*
 * Stores each new text in a shared Compose state before handing that stored value to a string
 * callback, so both stay in step.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

internal class MinorIBeaconInputChange(
    private val onValueInputChangedMinor: (String) -> Unit,
    private val minorIBeaconState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        minorIBeaconState.value = text
        onValueInputChangedMinor(minorIBeaconState.value.toString())
    }
}
