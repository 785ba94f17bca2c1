/*
 * Flips a shared Compose Boolean state on each call, reaching the state through a Ref holder.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

// Обработчик для изменения видимости
internal class VisibilityToggle(private val isVisible: Ref.ObjectRef<MutableState<Boolean>>) : () -> Unit {
    override fun invoke() {
        // element is read on every call, so if the Ref is given a new state, that state is the one
        // toggled.
        isVisible.element.value = !isVisible.element.value
    }
}
