/*
 * Stores only the integer of a chosen (Int, String) pair into the filtration level state and drops
 * the string.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.MutableState

internal class AlertPlowFiltrationLevelChange(
    private val filtrationLevel: MutableState<Int>
) : (Pair<Int, String>) -> Unit {
    override fun invoke(it: Pair<Int, String>) {
        filtrationLevel.value = it.first
    }
}
