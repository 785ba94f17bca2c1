/*
 * Text-change callback that writes each new string into the shared password-text MutableState.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState

private class DialogNeededCreatePasswordTextChange(private val textPassword: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        textPassword.value = newText
    }
}
