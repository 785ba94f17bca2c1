/*
 * Wraps a Boolean callback as a Function1 object, and invoke passes each new switch value straight
 * through to it.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

/**
 * Обработчик изменения значения Switch
 */
internal class SettingsCardSwitchChanged(
    private val onSwitchValueChanged: (Boolean) -> Unit
): Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        onSwitchValueChanged(value)
    }
}
