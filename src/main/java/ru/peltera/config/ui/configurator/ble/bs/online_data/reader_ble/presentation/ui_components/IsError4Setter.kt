/*
 * Wraps a Compose boolean state as a (Boolean) -> Unit callback that overwrites it.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

private class IsError4Setter(
    private val isError4: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // Each call replaces the value outright, with no comparison or validation.
        isError4.value = value
    }

}
