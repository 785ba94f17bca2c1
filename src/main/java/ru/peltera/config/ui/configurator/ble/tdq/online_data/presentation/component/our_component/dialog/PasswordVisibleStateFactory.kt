/*
 * Singleton function that returns a new Compose Boolean state, initially false.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PasswordVisibleStateFactory: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // Each call creates a separate state, so callers never share one value.
        return mutableStateOf(false)
    }
}
