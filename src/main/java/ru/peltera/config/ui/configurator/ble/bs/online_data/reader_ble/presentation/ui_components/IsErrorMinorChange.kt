/*
 * Adapts a boolean callback into a function object, passing every incoming state straight through.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

internal class IsErrorMinorChange(
    private val isErrorMinor: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        isErrorMinor(state)
    }
}
