/*
 * Wraps a String callback as a Function1 object, and invoke forwards each input text to it
 * unchanged.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

/**
 * Обработчик изменения значения поля ввода
 */
internal class SettingsCardValueChanged(
    private val onValueInputChanged: (String) -> Unit
): Function1<String, Unit> {
    override fun invoke(it: String) {
        onValueInputChanged(it)
    }
}
