/*
 * Wraps a Compose boolean state as a (Boolean) -> Unit callback; each invoke replaces the state's
 * value with the argument.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

internal class RssiFilterSetter(
    private val isRssiFilter: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isRssiFilter.value = it
    }
}
