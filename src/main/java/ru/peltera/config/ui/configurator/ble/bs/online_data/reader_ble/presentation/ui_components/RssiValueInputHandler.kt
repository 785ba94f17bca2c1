/*
 * Forwards each input string, unchanged and unfiltered, to onValueInputChanged as a function
 * object.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

internal class RssiValueInputHandler(
    private val onValueInputChanged: (String) -> Unit,
): (String) -> Unit {
    override fun invoke(it: String) {
        onValueInputChanged(it)
    }
}
