/*
 * Callback that writes the received flag into shared Compose state, so readers of that state
 * recompose.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

class SetIsError2(private val isError2Delegate: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isError2Delegate.value = it
    }
}
