/*
 * Holds a Compose MutableState and flips its Boolean on each call, so two calls restore the
 * starting value.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.runtime.MutableState

/**
 * Обработчик изменения видимости SettingsCard
 */
internal class SettingsCardVisibilityToggle(
    private val isVisible: MutableState<Boolean>
): Function0<Unit> {
    override fun invoke() {
        isVisible.value = !isVisible.value
    }
}
