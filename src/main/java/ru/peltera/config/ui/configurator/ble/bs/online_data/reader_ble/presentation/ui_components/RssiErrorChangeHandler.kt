/*
 * Forwards each Boolean it receives straight to isError, with no logic of its own.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

internal class RssiErrorChangeHandler(
    private val isError: (Boolean) -> Unit
): (Boolean) -> Unit{
    override fun invoke(value: Boolean) {
        isError(value)
    }
}
