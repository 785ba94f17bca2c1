/*
 * Wraps onSwitchValueChanged as a (Boolean) -> Unit object and passes each new switch value
 * through unchanged.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

internal class RssiSwitchChangeHandler(
    private val onSwitchValueChanged: (Boolean) -> Unit
): (Boolean) -> Unit{
    override fun invoke(value: Boolean) {
        onSwitchValueChanged(value)
    }
}
