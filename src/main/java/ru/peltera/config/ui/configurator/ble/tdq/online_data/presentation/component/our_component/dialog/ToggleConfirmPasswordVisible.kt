/*
 * Click callback that inverts the shared confirm-password visibility flag, and writing the state
 * makes its readers recompose.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.runtime.MutableState

internal class ToggleConfirmPasswordVisible(
    private val passwordVisibleConfirm: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        val state = passwordVisibleConfirm
        state.value = !state.value
    }
}
