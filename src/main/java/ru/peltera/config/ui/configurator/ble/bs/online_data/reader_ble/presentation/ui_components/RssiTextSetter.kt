/*
 * Adapts a Compose string state into a (String) -> Unit callback; each invoke replaces the stored
 * text with the argument.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

internal class RssiTextSetter(private val textInputSetRssi: MutableState<String>): (String) -> Unit {
    override fun invoke(text: String) {
        textInputSetRssi.value = text
    }
}
