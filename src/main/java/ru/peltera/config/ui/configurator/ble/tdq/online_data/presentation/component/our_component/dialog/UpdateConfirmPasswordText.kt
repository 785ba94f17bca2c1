/*
 * Text-change callback that stores each new confirm-password string in shared state and replaces
 * the previous value entirely.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.runtime.MutableState

internal class UpdateConfirmPasswordText(
    private val textPasswordConfirm: MutableState<String>
) : (String) -> Unit {

    override fun invoke(newText: String) {
        textPasswordConfirm.value = newText
    }
}
