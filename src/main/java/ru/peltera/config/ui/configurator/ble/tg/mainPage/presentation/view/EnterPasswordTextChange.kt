/*
 * Text-change callback that writes every new value into the shared password state as is, with no
 * filtering.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.runtime.MutableState

/**
 * Действие изменения значения введённого пароля.
 */
internal class EnterPasswordTextChange(
    private val textPassword: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newText: String) {
        textPassword.value = newText
    }
}
