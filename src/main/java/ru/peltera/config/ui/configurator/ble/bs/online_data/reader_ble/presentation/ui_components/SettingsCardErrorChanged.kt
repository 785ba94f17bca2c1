/*
 * Wraps a Boolean callback as a Function1 object, and each invoke forwards the given flag to it
 * unchanged.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

/**
 * Обработчик изменения сообщения валидации введённых данных
 */
internal class SettingsCardErrorChanged(
    private val isError: (Boolean) -> Unit
): Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        isError(value)
    }
}
