/*
 * A text-change callback that copies each edited value into the shared password state, replacing
 * the previous text entirely.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.runtime.MutableState

class PasswordChangeHandler(private val textPassword: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        textPassword.value = newText
    }
}
