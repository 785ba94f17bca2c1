/*
 * A text-change callback that writes each new string straight into the confirm-password state, so
 * readers of that state recompose.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.runtime.MutableState

class ConfirmPasswordChangeHandler(private val textPasswordConfirm: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        textPasswordConfirm.value = newText
    }
}
