/*
 * Stores each edit of the password confirmation field in its remembered state. No comparison with
 * the password happens here.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.ui.screen

import androidx.compose.runtime.MutableState

class PasswordConfirmChanged(
    private val passwordConfirmInputValue: MutableState<String>
): (String) -> Unit {
    override fun invoke(text: String) {
        passwordConfirmInputValue.value = text
    }
}
