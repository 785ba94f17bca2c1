/*
 * Adapts a Compose string state into a (String) -> Unit callback, so each text change passed to
 * invoke replaces the stored text.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

internal class ActiveTagsTextSetter(private val textInputSetActiveTags: MutableState<String>): (String) -> Unit {
    override fun invoke(it: String) {
        textInputSetActiveTags.value = it
    }
}
