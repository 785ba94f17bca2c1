/*
 * Stores each password edit in the remembered state it wraps, so it can act as a text change
 * callback.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.MutableState

class PasswordChanged(
    private val passwordInputValue : MutableState<String>
): (String) -> Unit {
    override fun invoke(text: String) {
        passwordInputValue.value = text
    }
}
