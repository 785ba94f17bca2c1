/*
 * Copies each edit from the password field into the shared text state, which the submit and IME
 * actions read later.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.runtime.MutableState

class PasswordTextChangeHandler(private val textPassword: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        textPassword.value = newText
    }
}
