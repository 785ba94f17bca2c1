/*
 * Acts as a Boolean callback that stores each value it receives in a Compose state, replacing the
 * previous one.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

class IsError1Updater(private val isError1State: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isError1State.value = value
    }
}
