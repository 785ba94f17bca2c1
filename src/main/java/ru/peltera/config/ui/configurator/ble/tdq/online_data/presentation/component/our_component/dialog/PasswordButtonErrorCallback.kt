/*
 * Sets the shared error flag to true when validation started from the submit button fails; nothing
 * here clears it.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component.our_component.dialog

import androidx.compose.runtime.MutableState

class PasswordButtonErrorCallback(
    private val isErrorPassword: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isErrorPassword.value = true
    }
}
