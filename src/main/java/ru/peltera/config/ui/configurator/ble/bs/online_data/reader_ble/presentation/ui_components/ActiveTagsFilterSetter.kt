/*
 * Adapts a Compose boolean state into a (Boolean) -> Unit callback, where each invoke overwrites
 * the state's value and recomposes its readers.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

internal class ActiveTagsFilterSetter(private val isActiveTagsFilter: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isActiveTagsFilter.value = it
    }
}
