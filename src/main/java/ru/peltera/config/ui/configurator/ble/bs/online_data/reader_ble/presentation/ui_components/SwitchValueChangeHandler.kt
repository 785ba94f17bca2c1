/*
 * Passes each switch value unchanged to the wrapped callback, so it can be used as a (Boolean) ->
 * Unit.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

// Обработчик для значений переключателя
internal class SwitchValueChangeHandler(private val onSwitchValueChanged: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onSwitchValueChanged(value)
    }
}
