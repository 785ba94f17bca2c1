/*
 * Inverts the shared password-visibility flag on each call, so two calls restore the original
 * value.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.runtime.MutableState

internal class TogglePasswordVisible(
    private val passwordVisible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        val state = passwordVisible
        state.value = !state.value
    }
}
