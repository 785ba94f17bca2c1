/*
 * Callback that writes the received flag into shared Compose state, so readers of that state
 * recompose.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

class SetIsError1(private val isError1Delegate: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isError1Delegate.value = it
    }
}
