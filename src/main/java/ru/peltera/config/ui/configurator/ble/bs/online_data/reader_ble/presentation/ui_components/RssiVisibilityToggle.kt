/*
 * Click action that flips the Boolean in the shared state inside isVisible, so repeated clicks
 * alternate true, false, true.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class RssiVisibilityToggle(
    private val isVisible: Ref.ObjectRef<MutableState<Boolean>>
): () -> Unit {
    override fun invoke() {
        isVisible.element.value = !isVisible.element.value
    }
}
