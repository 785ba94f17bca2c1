/*
 * Text-change callback that writes each new value straight into the shared password state, with no
 * trimming or checks.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components.dialog

import androidx.compose.runtime.MutableState

/**
 * Обработчик изменения текста пароля.
 */
internal class PasswordTextChangeHandler(
    private val textPassword: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newText: String) {
        textPassword.value = newText
    }
}
