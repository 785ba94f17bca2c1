/*
 * Turns a Compose boolean state into a (Boolean) -> Unit callback; each invoke writes the given
 * flag into that state.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

internal class Error6Setter(private val isError6: MutableState<Boolean>): (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isError6.value = it
    }
}
