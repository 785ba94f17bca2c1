/*
 * Wraps a Compose boolean state as a (Boolean) -> Unit callback that overwrites it.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

private class IsError3Setter(
    private val isError3: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // Each call replaces the value outright, with no comparison or validation.
        isError3.value = value
    }

}
