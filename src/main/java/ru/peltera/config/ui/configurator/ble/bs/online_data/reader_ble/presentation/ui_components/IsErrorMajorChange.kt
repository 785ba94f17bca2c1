/*
 * Wraps a boolean callback as a function object that forwards each received state unchanged.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

internal class IsErrorMajorChange(
    private val isErrorMajor: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        isErrorMajor(state)
    }
}
