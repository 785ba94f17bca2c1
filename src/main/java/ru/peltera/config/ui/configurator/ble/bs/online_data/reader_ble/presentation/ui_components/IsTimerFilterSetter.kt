/*
 * Adapts a Compose boolean state into a (Boolean) -> Unit callback that stores each value passed
 * in.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

private class IsTimerFilterSetter(
    private val isTimerFilter: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // The new value replaces the old one with no check.
        isTimerFilter.value = value
    }

}
