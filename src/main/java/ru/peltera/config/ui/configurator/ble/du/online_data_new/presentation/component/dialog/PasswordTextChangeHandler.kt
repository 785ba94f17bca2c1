/*
 * Writes every edit into the shared password state that both submit paths later read and validate.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.dialog

import androidx.compose.runtime.MutableState

internal class PasswordTextChangeHandler(
    private val textPassword: MutableState<String>
) : (String) -> Unit {

    override fun invoke(newText: String) {
        textPassword.value = newText
    }
}
